/*
 * Always returns the single shared TileCellSerializer.INSTANCE.
 */
package app.models;

public final class TileCellSerializerProvider {

    public final y6.a_2 serializer() {
        return TileCellSerializer.INSTANCE;
    }
}
