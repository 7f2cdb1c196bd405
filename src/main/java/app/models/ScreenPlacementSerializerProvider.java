/*
 * Always returns the single shared ScreenPlacementSerializer.INSTANCE.
 */
package app.models;

public final class ScreenPlacementSerializerProvider {

    public final y6.a_2 serializer() {
        return ScreenPlacementSerializer.INSTANCE;
    }
}
