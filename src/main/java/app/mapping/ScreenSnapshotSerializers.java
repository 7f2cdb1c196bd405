/*
 * Returns the single shared ScreenSnapshotSerializer.INSTANCE on every call.
 */
package app.mapping;

import y6.KSerializer;

public final class ScreenSnapshotSerializers {

    public final KSerializer serializer() {
        return ScreenSnapshotSerializer.INSTANCE;
    }
}
