/*
 * Represents one gear line of a snapshot (a name, a quantity and an optional category) with value
 * equality over those three fields, plus a mask-checking constructor that
 * SnapshotGearEntrySerializer calls.
 */
package app.mapping;

import a3.HashHelper;

import c7.q0_2;

import e6.Intrinsics;

public final class SnapshotGearEntry {

    public static final SnapshotGearEntryCompanion Companion = new SnapshotGearEntryCompanion();
    public final String category;
    public final String name;
    public final int qty;

    
    /**
     * All three presence bits (mask 7) must be set; otherwise q0_2.f receives the mask and
     * descriptor and the throw ends construction. In this constructor qty comes before name.
     */
    public SnapshotGearEntry(int seen, int qty, String name, String category) {
        if (7 == (seen & 7)) {
            this.name = name;
            this.qty = qty;
            this.category = category;
        } else {
            q0_2.f(seen, 7, SnapshotGearEntrySerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    
    /**
     * Only name goes through Intrinsics.f; category may be null, and hashCode maps a null category
     * to 0.
     */
    public SnapshotGearEntry(int qty, String name, String category) {
        Intrinsics.f(name, "name");
        this.name = name;
        this.qty = qty;
        this.category = category;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SnapshotGearEntry)) {
            return false;
        }
        SnapshotGearEntry snapshotGearEntry = (SnapshotGearEntry) other;
        if (!Intrinsics.b(this.name, snapshotGearEntry.name) || this.qty != snapshotGearEntry.qty || !Intrinsics.b(this.category, snapshotGearEntry.category)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.category == null ? 0 : this.category.hashCode()) + HashHelper.mixInt(this.qty, this.name.hashCode() * 31, 31);
    }

    public String toString() {
        return HashHelper.appendAndToString(new StringBuilder("SnapshotGearEntry(name=").append(this.name).append(", qty=").append(this.qty)
                .append(", category="), this.category, ")");
    }
}
