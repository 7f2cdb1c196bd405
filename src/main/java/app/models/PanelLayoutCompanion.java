package app.models;

import kotlinx.serialization.KSerializer;

public final class PanelLayoutCompanion {
    public final KSerializer serializer() {
        // Always returns the one shared ProjectorResolutionSerializer instance rather than a new
        // serializer.
        return ProjectorResolutionSerializer.INSTANCE;
    }
}
