/*
 * StatItem is an immutable label, value and unit triple, with value equality and a "Stat(...)"
 * text form.
 */
package app.pdf;

import helpers.HashHelper;
import e6.Intrinsics;
import format.StringFormat;

public final class StatItem {
    public final String label;
    public final String value;
    public final String unit;

    public StatItem(String label, String value, String str) {
        // Only value is checked; label and unit may be null and are handled as null in equals,
        // hashCode and toString.
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
        this.unit = str;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof StatItem) && Intrinsics.areEqual(this.label, ((StatItem) obj).label) && Intrinsics.areEqual(this.value, ((StatItem) obj).value) && Intrinsics.areEqual(this.unit, ((StatItem) obj).unit);
    }

    /**
     * A null unit or label contributes zero to the hash, matching equals.
     */
    public final int hashCode() {
        return (this.unit == null ? 0 : this.unit.hashCode()) + HashHelper.combineString((this.label == null ? 0 : this.label.hashCode()) * 31, 31, this.value);
    }

    public final String toString() {
        // Builds "Stat(label=…, value=…, unit=…)" and writes a null field as null.
        return HashHelper.finishWith(StringFormat.startBuilder("Stat(label=", this.label, ", value=", this.value, ", unit="), this.unit, ")");
    }
}
