/*
 * Returns the shared ModelSerializer instance as this type's serializer.
 */
package app.models;

public final class ModelCompanion {
    public final y6.a_2 serializer() {
        return ModelSerializer.INSTANCE;
    }
}
