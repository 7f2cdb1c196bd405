/*
 * Pairs a wall ID with a PortType section. The constructor rejects construction unless both fields
 * were seen. A lazily built child-serializer array and a companion sit beside the pair for
 * serialization. equals, hashCode and toString each use both fields.
 */
package app.models;

import app.status.SerializerProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class GuestSection {
    public static final GuestSectionCompanion Companion = new GuestSectionCompanion();
    /**
     * Slot order matches element index: wallID needs no lazy serializer, so slot 0 is null, and
     * slot 1 builds the section serializer on first use.
     */
    public static final Lazy[] childSerializers;

    public final String wallID;

    public final PortType section;

    static {
        SerializerProvider sectionSerializer = new SerializerProvider(21);
        // PUBLICATION mode lets concurrent first callers each run the provider, but only one
        // result is published.
        childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, sectionSerializer)};
    }

    public GuestSection(int seenFields, String wallID, PortType section) {
        // Both fields are required.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, GuestSectionSerializer.INSTANCE.getDescriptor());
            // Not reached, because throwMissingFieldException throws; the statement only closes
            // the branch.
            throw null;
        }
        this.wallID = wallID;
        this.section = section;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuestSection)) {
            return false;
        }
        GuestSection guestSection = (GuestSection) other;
        if (!Intrinsics.areEqual(wallID, guestSection.wallID)) {
            return false;
        }
        return section == guestSection.section;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields equals compares, so equal sections produce equal hashes.
        int result = wallID.hashCode() * 31;
        return section.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "GuestSection(wallID=" + wallID + ", section=" + section + ")";
    }
}
