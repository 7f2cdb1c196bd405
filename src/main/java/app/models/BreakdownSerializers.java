/*
 * Returns the shared PuertoAddresserTile instance as this type's serializer.
 */
package app.models;

public final class BreakdownSerializers {
    public final y6.a_2 serializer() {
        return PuertoAddresserTile.INSTANCE;
    }
}
