/*
 * Returns the single HalfTileSerializer instance as HalfTile's serializer.
 */
package app.models;

public final class HalfTileCompanion {
    public final y6.a_2 serializer() {
        return HalfTileSerializer.INSTANCE;
    }
}
