/*
 * Returns the shared ProjectRefSerializer instance on every serializer() call.
 */
package app.ui;

public final class ItemSerializerProvider {
    public final y6.a_2 serializer() {
        return ProjectRefSerializer.INSTANCE;
    }
}
