package app.models;

/**
 * Returns the shared ProjectorSpecSerializer instance as ProjectorSpec's serializer.
 */
public final class ProjectorSpecCompanion {
    public final y6.a_2 serializer() {
        return ProjectorSpecSerializer.INSTANCE;
    }
}
