/*
 * Returns the shared FixtureSerializer instance as this type's serializer.
 */
package app.models;

public final class FixtureSerializers {
    public final y6.a_2 serializer() {
        return FixtureSerializer.INSTANCE;
    }
}
