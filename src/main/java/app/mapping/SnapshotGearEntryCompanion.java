/*
 * Returns the shared SnapshotGearEntrySerializer instance as the serializer for SnapshotGearEntry.
 */
package app.mapping;

import y6.KSerializer;

public final class SnapshotGearEntryCompanion {


    public final KSerializer serializer() {
        return SnapshotGearEntrySerializer.INSTANCE;
    }
}
