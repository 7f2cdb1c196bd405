/*
 * Holds one gear rule of a catalog product as an immutable value: a required name plus category,
 * quantity mode, rate, spare count and notes. The bit-mask constructor fills a fixed default for
 * each field a decoder did not mark as seen. equals, hashCode and toString all cover the same six
 * fields.
 */
package app.models;

import a3.HashHelper;
import c7.PluginExceptionsKt;
import e6.Intrinsics;

public final class CatalogGearRule {
    public static final CatalogGearRuleSerializerHolder Companion = new CatalogGearRuleSerializerHolder();
    public final String category;
    public final String name;
    public final String notes;
    public final String quantityMode;
    public final double rate;
    public final int spare;

    // Deserialization constructor: bits of seen mark which fields were present
    public CatalogGearRule(int seen, String name, String category, String quantityMode, double rate, int spare, String notes) {
        // Bit 1 (name) is the only required field. Without it the missing-field helper is called,
        // and the throw null after it keeps construction from ever continuing with name unset.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, CatalogGearRuleSerializer.INSTANCE.d());
            throw null;
        }
        this.name = name;
        // Each remaining bit picks either the decoded argument or a fixed default. Example: seen =
        // 3 keeps name and category, then gives quantityMode "Per Product Panel", rate 1.0, spare
        // 0 and empty notes.
        if ((seen & 2) == 0) {
            this.category = "Accessories";
        } else {
            this.category = category;
        }
        if ((seen & 4) == 0) {
            this.quantityMode = "Per Product Panel";
        } else {
            this.quantityMode = quantityMode;
        }
        if ((seen & 8) == 0) {
            this.rate = 1.0;
        } else {
            this.rate = rate;
        }
        if ((seen & 16) == 0) {
            this.spare = 0;
        } else {
            this.spare = spare;
        }
        if ((seen & 32) == 0) {
            this.notes = "";
        } else {
            this.notes = notes;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CatalogGearRule)) {
            return false;
        }
        CatalogGearRule rule = (CatalogGearRule) o;
        if (!Intrinsics.b(this.name, rule.name)) {
            return false;
        }
        if (!Intrinsics.b(this.category, rule.category)) {
            return false;
        }
        if (!Intrinsics.b(this.quantityMode, rule.quantityMode)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
        if (Double.compare(this.rate, rule.rate) != 0) {
            return false;
        }
        return this.spare == rule.spare && Intrinsics.b(this.notes, rule.notes);
    }

    @Override
    public final int hashCode() {
        // Chains the six fields that equals compares, in declaration order, passing 31 as the
        // factor at each step.
        int text = HashHelper.hashString(HashHelper.hashString(this.name.hashCode() * 31, 31, this.category), 31, this.quantityMode);
        return this.notes.hashCode() + HashHelper.hashInt(this.spare, HashHelper.hashDouble(this.rate, text, 31), 31);
    }

    @Override
    public final String toString() {
        return "CatalogGearRule(name=" + this.name + ", category=" + this.category + ", quantityMode=" + this.quantityMode + ", rate=" + this.rate + ", spare=" + this.spare + ", notes=" + this.notes + ")";
    }
}
