/*
 * Returns the shared ChildSerializer instance; the holder keeps no state of its own.
 */
package app.models;

import y6.KSerializer;

public final class ChildSerializerHolder {
    public final KSerializer serializer() {
        return ChildSerializer.INSTANCE;
    }
}
