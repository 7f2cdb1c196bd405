/*
 * Callback that stores $value into the state as an Integer, or null when it equals $defaultValue,
 * e.g. value 5 with default 5 stores null and value 3 stores 3.
 */
package app.status;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueUpdater implements Function0 {
    public final int $value;
    public final int $defaultValue;
    public final u0.w0_2 $this_BooleanValueHandler;

    public ValueUpdater(int i, int i3, u0.w0_2 mutableState) {
        this.$value = i;
        this.$defaultValue = i3;
        this.$this_BooleanValueHandler = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.$value;
        this.$this_BooleanValueHandler.setValue(i == this.$defaultValue ? null : Integer.valueOf(i));
        return Unit.INSTANCE;
    }
}
