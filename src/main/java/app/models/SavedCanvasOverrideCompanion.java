/*
 * Returns the single SavedCanvasOverrideSerializer instance for SavedCanvasOverride.
 */
package app.models;

public final class SavedCanvasOverrideCompanion {
    public final y6.a_2 serializer() {
        return SavedCanvasOverrideSerializer.INSTANCE;
    }
}
