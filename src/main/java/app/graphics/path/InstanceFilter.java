/*
 * A predicate usable wherever a one-argument Kotlin function is expected. It returns a boxed
 * Boolean that is true exactly when its argument is a FilteredItem. Four shared instances exist,
 * one for each kind from 0 to 3.
 */
package app.graphics.path;

import filters.FilteredItem;

import kotlin.jvm.functions.Function1;

public final class InstanceFilter implements Function1 {
    public static final InstanceFilter FILTER_0 = new InstanceFilter(0);
    public static final InstanceFilter FILTER_1 = new InstanceFilter(1);
    public static final InstanceFilter FILTER_2 = new InstanceFilter(2);
    public static final InstanceFilter FILTER_3 = new InstanceFilter(3);
    public final int kind;

    public InstanceFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch runs the same instanceof test, so kind never changes the result. A null
        // argument gives false.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(obj instanceof FilteredItem);
            case 1:
                return Boolean.valueOf(obj instanceof FilteredItem);
            case 2:
                return Boolean.valueOf(obj instanceof FilteredItem);
            default:
                return Boolean.valueOf(obj instanceof FilteredItem);
        }
    }
}
