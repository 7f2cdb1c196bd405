package app.models;

import kotlinx.serialization.KSerializer;

public final class HalfTileCompanion {
    public final KSerializer serializer() {
        // Returns the singleton directly, with no lazy step, unlike the enum companions.
        return HalfTileSerializer.INSTANCE;
    }
}
