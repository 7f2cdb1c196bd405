package app.models;

/**
 * Returns the shared PlacedFixtureSerializer instance as PlacedFixture's serializer.
 */
public final class PlacedFixtureCompanion {
    public final y6.a_2 serializer() {
        return PlacedFixtureSerializer.INSTANCE;
    }
}
