/*
 * Returns the shared ColumnLayoutSerializer instance as the serializer for this type.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ColumnLayoutCompanion {
    public final KSerializer serializer() {
        return ColumnLayoutSerializer.INSTANCE;
    }
}
