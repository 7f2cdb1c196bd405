/*
 * Mutable gear template record. The six-argument constructor gives each instance a fresh random
 * UUID and sets builtIn to true. Equality, hashing and toString cover all eight fields including
 * id, so two templates built from identical arguments differ unless id is reassigned. SERIALIZERS
 * holds one slot per serialized element, with lazily created entries at positions 2 and 3 only.
 */
package app.models;

import app.hash.HashHelper;
import e6.Intrinsics;
import app.lazy.LazyFactory;
import app.lazy.LazyHolder;
import app.lazy.LazyMode;
import app.status.SerializerProvider;

import java.util.UUID;

public final class GearTemplate {
    public static final ColumnLayoutCompanion Companion = new ColumnLayoutCompanion();
    /**
     * Eight slots. Positions 2 and 3 are created on first use through LazyFactory from
     * SerializerProvider, and the rest stay null.
     */
    public static final LazyHolder[] SERIALIZERS = {null, null, LazyFactory.create(LazyMode.PUBLICATION, new SerializerProvider(19)), LazyFactory.create(LazyMode.PUBLICATION, new SerializerProvider(20)), null, null, null, null};
    public GearCategory category;
    public boolean builtIn;
    public UUID id;
    public String name;
    public String notes;
    public double rate;
    public QuantityMode2 quantityMode;
    public int spare;

    public GearTemplate(String str, GearCategory gearCategory, QuantityMode2 quantityMode2, double d, int i, String str2) {
        // A new UUID is drawn on every construction, so id is what distinguishes otherwise
        // identical templates.
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
        // Only quantityMode and notes are null-checked. Name and category may arrive null.
        Intrinsics.checkNotNullParameter(quantityMode2, "quantityMode");
        Intrinsics.checkNotNullParameter(str2, "notes");
        this.id = randomUUID;
        this.name = str;
        this.category = gearCategory;
        this.quantityMode = quantityMode2;
        this.rate = d;
        this.spare = i;
        this.notes = str2;
        // Every template made through this constructor starts marked as built-in.
        this.builtIn = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GearTemplate)) {
            return false;
        }
        GearTemplate gearTemplate = (GearTemplate) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (!Intrinsics.areEqual(this.id, gearTemplate.id) || !Intrinsics.areEqual(this.name, gearTemplate.name) || this.category != gearTemplate.category || this.quantityMode != gearTemplate.quantityMode || Double.compare(this.rate, gearTemplate.rate) != 0 || this.spare != gearTemplate.spare || !Intrinsics.areEqual(this.notes, gearTemplate.notes) || this.builtIn != gearTemplate.builtIn) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds fields in order: id, name, category, quantityMode, rate, spare, notes, multiplying
        // by 31 at each step. builtIn's hash is added last.
        return Boolean.hashCode(this.builtIn) + HashHelper.mixString(HashHelper.mixInt(this.spare, HashHelper.mixDouble(this.rate, (this.quantityMode.hashCode() + ((this.category.hashCode() + HashHelper.mixString(this.id.hashCode() * 31, 31, this.name)) * 31)) * 31, 31), 31), 31, this.notes);
    }

    @Override
    public final String toString() {
        UUID uuid = this.id;
        String str = this.name;
        GearCategory gearCategory = this.category;
        QuantityMode2 quantityMode2 = this.quantityMode;
        double d = this.rate;
        int i = this.spare;
        String str2 = this.notes;
        boolean z = this.builtIn;
        StringBuilder sb = new StringBuilder();
        sb.append("GearTemplate(id=");
        sb.append(uuid);
        sb.append(", name=");
        sb.append(str);
        sb.append(", category=");
        sb.append(gearCategory);
        sb.append(", quantityMode=");
        sb.append(quantityMode2);
        sb.append(", rate=");
        sb.append(d);
        sb.append(", spare=");
        sb.append(i);
        sb.append(", notes=");
        sb.append(str2);
        // The label printed is isBuiltIn, not the field name builtIn.
        sb.append(", isBuiltIn=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Leaves every field at its Java default (null, 0, false). id, category and quantityMode must
     * be set before hashCode, which dereferences them.
     */
    public GearTemplate() {}
}
