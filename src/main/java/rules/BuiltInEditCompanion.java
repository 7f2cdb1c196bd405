/*
 * Returns the shared BuiltInEditSerializer singleton as this type's serializer.
 */
package rules;

public final class BuiltInEditCompanion {
    public final y6.a_2 serializer() {
        return BuiltInEditSerializer.INSTANCE;
    }
}
