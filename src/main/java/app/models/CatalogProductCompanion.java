package app.models;

import kotlinx.serialization.KSerializer;

public final class CatalogProductCompanion {
    public final KSerializer serializer() {
        // Always returns the one shared CatalogProductSerializer instance.
        return CatalogProductSerializer.INSTANCE;
    }
}
