/*
 * Holds four optional values, each of which may be null: two Integers, calculated and spare, and
 * two strings, userNote and description. A direct constructor stores the arguments as given. A
 * bitmask constructor stores an argument only when its bit in seen is set, and stores null
 * otherwise. copy$default makes a changed copy. equals, hashCode and toString all cover all four
 * fields.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class GearOverride {
    public static final GearOverrideSerializerHolder Companion = new GearOverrideSerializerHolder();
    public final Integer calculated;
    public final String description;
    public final Integer spare;
    public final String userNote;

    public GearOverride(Integer calculated, Integer spare, String userNote, String description) {
        this.calculated = calculated;
        this.spare = spare;
        this.userNote = userNote;
        this.description = description;
    }

    /**
     * Each set bit in mask keeps the original's value instead of the argument: 1 is calculated, 2
     * is spare and 4 is userNote. For example, mask 6 uses the passed calculated but copies spare
     * and userNote. description is always taken from the original and cannot be changed here.
     */
    public static GearOverride copy$default(GearOverride original, Integer calculated, Integer spare, String userNote, int mask) {
        if ((mask & 1) != 0) {
            calculated = original.calculated;
        }
        if ((mask & 2) != 0) {
            spare = original.spare;
        }
        if ((mask & 4) != 0) {
            userNote = original.userNote;
        }
        String description = original.description;
        return new GearOverride(calculated, spare, userNote, description);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GearOverride)) {
            return false;
        }
        GearOverride gearOverride = (GearOverride) obj;
        // Each field is compared with null-aware equality, so two overrides whose fields are all
        // null are equal.
        if (!Intrinsics.areEqual(this.calculated, gearOverride.calculated) || !Intrinsics.areEqual(this.spare, gearOverride.spare) || !Intrinsics.areEqual(this.userNote, gearOverride.userNote) || !Intrinsics.areEqual(this.description, gearOverride.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer calculated = this.calculated;
        // Null fields hash as 0, so an override whose four fields are all null hashes to 0:
        // ((0·31+0)·31+0)·31+0.
        int hashCode = (calculated == null ? 0 : calculated.hashCode()) * 31;
        Integer spare = this.spare;
        int hashCode2 = (hashCode + (spare == null ? 0 : spare.hashCode())) * 31;
        String userNote = this.userNote;
        int hashCode3 = (hashCode2 + (userNote == null ? 0 : userNote.hashCode())) * 31;
        String description = this.description;
        return hashCode3 + (description != null ? description.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "GearOverride(calculated=" + this.calculated + ", spare=" + this.spare + ", userNote=" + this.userNote + ", description=" + this.description + ")";
    }

    /**
     * Bits are 1 calculated, 2 spare, 4 userNote and 8 description. None is required, so seen = 0
     * yields an override with every field null.
     */
    public GearOverride(int seen, Integer calculated, Integer spare, String userNote, String description) {
        if ((seen & 1) == 0) {
            this.calculated = null;
        } else {
            this.calculated = calculated;
        }
        if ((seen & 2) == 0) {
            this.spare = null;
        } else {
            this.spare = spare;
        }
        if ((seen & 4) == 0) {
            this.userNote = null;
        } else {
            this.userNote = userNote;
        }
        if ((seen & 8) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
    }
}
