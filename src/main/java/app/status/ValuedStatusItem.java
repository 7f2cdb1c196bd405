/*
 * A SettingBinding that adds a unit, an amount, a count, a suffix, optional details and an enabled
 * flag. Its constructor takes a Kotlin-style mask that supplies defaults.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

public final class ValuedStatusItem extends SettingBinding {
    public final j6.a_2 unit;
    public final double amount;
    public final int count;

    public final String suffix;

    public final java.util.List details;

    public final boolean enabled;

    /**
     * label is checked only after super has already received it. Mask bit 5 forces suffix to "",
     * bit 6 forces details to null, and bit 7 turns enabled off. For example, mask = 0xE0 gives
     * "", null and false, while mask = 0 keeps the arguments and enabled is true.
     */
    public ValuedStatusItem(String label, java.util.List fields, j6.a_2 unit, double amount, int count, String suffix, java.util.List details, int mask) {
        super(label, fields);
        Intrinsics.checkNotNullParameter(label, "label");
        if ((mask & (1 << 5)) != 0) suffix = "";
        if ((mask & (1 << 6)) != 0) details = null;
        this.unit = unit;
        this.amount = amount;
        this.count = count;
        this.suffix = suffix;
        this.details = details;
        this.enabled = (mask & (1 << 7)) == 0;
    }
}
