/*
 * Returns the shared EmbeddedInventorySerializer singleton as this type's serializer.
 */
package rules;

public final class EmbeddedInventoryCompanion {
    public final y6.a_2 serializer() {
        return EmbeddedInventorySerializer.INSTANCE;
    }
}
