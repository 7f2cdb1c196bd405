/*
 * Returns the shared PanelCoordSerializer instance that PanelCoord exposes as Companion.
 */
package app.models;

import y6.KSerializer;

public final class PanelCoordCompanion {
    public final KSerializer serializer() {
        return PanelCoordSerializer.INSTANCE;
    }
}
