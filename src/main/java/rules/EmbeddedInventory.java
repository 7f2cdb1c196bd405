/*
 * Immutable record of an inventory with an id, a display name, CSV text and an optional
 * InventoryProfile. The mask constructor serves decoding: it demands id and csv and falls back to
 * the id when the display name is missing. The four-argument constructor sets every field as
 * given. equals, hashCode and toString all cover the same four fields.
 */
package rules;

import a3.HashHelper;
import e6.Intrinsics;
import u0.StringFormat;

public final class EmbeddedInventory {
    public static final EmbeddedInventoryCompanion Companion = new EmbeddedInventoryCompanion();
    public final String id;
    public final String displayName;
    public final String csv;
    public final InventoryProfile profile;

    /**
     * Mask 5 covers bit 1 (id) and bit 4 (csv); if either is missing, c7.q0_2.f is called and the
     * constructor never returns normally. Example: seen 13 (id, csv and profile) gives a
     * displayName equal to id.
     */
    public EmbeddedInventory(int seen, String id, String displayName, String csv, InventoryProfile profile) {
        if (5 != (seen & 5)) {
            c7.q0_2.f(seen, 5, EmbeddedInventorySerializer.INSTANCE.d());
            throw null;
        }
        this.id = id;
        if ((seen & 2) == 0) {
            this.displayName = id;
        } else {
            this.displayName = displayName;
        }
        this.csv = csv;
        if ((seen & 8) == 0) {
            this.profile = null;
        } else {
            this.profile = profile;
        }
    }

    /**
     * Sets the fields exactly as given; unlike the mask constructor, it does not fill displayName
     * from id.
     */
    public EmbeddedInventory(String id, String displayName, String csv, InventoryProfile profile) {
        Intrinsics.f(csv, "csv");
        this.id = id;
        this.displayName = displayName;
        this.csv = csv;
        this.profile = profile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmbeddedInventory)) {
            return false;
        }
        EmbeddedInventory embeddedInventory = (EmbeddedInventory) obj;
        if (!Intrinsics.b(this.id, embeddedInventory.id)) {
            return false;
        }
        if (!Intrinsics.b(this.displayName, embeddedInventory.displayName)) {
            return false;
        }
        if (!Intrinsics.b(this.csv, embeddedInventory.csv)) {
            return false;
        }
        if (!Intrinsics.b(this.profile, embeddedInventory.profile)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id is hashed directly while profile adds 0 when null, so two equal instances give the
        // same hash.
        int partial = HashHelper.f(HashHelper.f(this.id.hashCode() * 31, 31, this.displayName), 31, this.csv);
        InventoryProfile inventoryProfile = this.profile;
        return partial + (inventoryProfile == null ? 0 : inventoryProfile.hashCode());
    }

    @Override
    public final String toString() {
        String id = this.id;
        String displayName = this.displayName;
        String csv = this.csv;
        InventoryProfile inventoryProfile = this.profile;
        StringBuilder builder = StringFormat.e("EmbeddedInventory(id=", id, ", displayName=", displayName, ", csv=");
        builder.append(csv);
        builder.append(", profile=");
        builder.append(inventoryProfile);
        builder.append(")");
        return builder.toString();
    }

}
