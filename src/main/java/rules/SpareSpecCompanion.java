/*
 * Returns the shared SpareSpecSerializer singleton as this type's serializer.
 */
package rules;

public final class SpareSpecCompanion {
    public final y6.a_2 serializer() {
        return SpareSpecSerializer.INSTANCE;
    }
}
