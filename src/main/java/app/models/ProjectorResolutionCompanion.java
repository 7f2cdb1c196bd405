/*
 * Returns the shared SignalWiringDataSerializer instance as this companion's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ProjectorResolutionCompanion {
    public final KSerializer serializer() {
        return SignalWiringDataSerializer.INSTANCE;
    }
}
