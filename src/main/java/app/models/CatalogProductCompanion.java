/*
 * Returns the shared CatalogProductSerializer instance as this type's serializer.
 */
package app.models;

import y6.KSerializer;

public final class CatalogProductCompanion {
    public final KSerializer serializer() {
        return CatalogProductSerializer.INSTANCE;
    }
}
