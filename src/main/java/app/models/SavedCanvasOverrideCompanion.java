package app.models;

import kotlinx.serialization.KSerializer;

public final class SavedCanvasOverrideCompanion {
    public final KSerializer serializer() {
        // Hands back the shared singleton, so nothing is created per call.
        return SavedCanvasOverrideSerializer.INSTANCE;
    }
}
