/*
 * Returns ProjectorResolutionSerializer.INSTANCE, typed as an ElementSerializer, as this
 * companion's serializer.
 */
package app.models;

import app.serial.ElementSerializer;

public final class PanelLayoutCompanion {
    public final ElementSerializer serializer() {
        return ProjectorResolutionSerializer.INSTANCE;
    }
}
