package app.models;

/**
 * Returns the serializer obtained by calling getValue on SectionSerializers.lazySerializer.
 */
public final class WallCompanion {
    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) SectionSerializers.lazySerializer).getValue();
    }
}
