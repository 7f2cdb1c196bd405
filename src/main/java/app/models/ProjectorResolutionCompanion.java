package app.models;

import app.serial.ElementSerializer;

public final class ProjectorResolutionCompanion {
    /**
     * Returns the shared SignalWiringDataSerializer instance on every call.
     */
    public final ElementSerializer serializer() {
        return SignalWiringDataSerializer.INSTANCE;
    }
}
