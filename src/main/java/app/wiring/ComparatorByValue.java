/*
 * Orders Integer keys by the Float each one maps to in the supplied HashMap, leaving null values
 * to LayoutUtils.compareNullable. Both branches of the kind switch compare in the same way, so the
 * order is the same for every kind.
 */
package app.wiring;

import java.util.Comparator;
import java.util.HashMap;

import app.layout.LayoutUtils;

public final class ComparatorByValue implements Comparator {
    public final int kind;
    public final HashMap values;

    public ComparatorByValue(HashMap hashMap, int kind) {
        this.kind = kind;
        this.values = hashMap;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                Integer key = (Integer) a;
                HashMap values = this.values;
                // A key missing from the map looks up as null and is ordered however
                // compareNullable places nulls.
                return LayoutUtils.compareNullable((Float) values.get(key), (Float) values.get((Integer) b));
            }
            default: {
                Integer key = (Integer) a;
                HashMap values = this.values;
                return LayoutUtils.compareNullable((Float) values.get(key), (Float) values.get((Integer) b));
            }
        }
    }
}
