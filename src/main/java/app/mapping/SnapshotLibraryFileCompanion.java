/*
 * Returns the shared SnapshotLibraryFileSerializer instance as the serializer for
 * SnapshotLibraryFile.
 */
package app.mapping;

import y6.KSerializer;

public final class SnapshotLibraryFileCompanion {


    public final KSerializer serializer() {
        return SnapshotLibraryFileSerializer.INSTANCE;
    }
}
