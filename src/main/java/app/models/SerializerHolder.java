/*
 * Exposes the single SerializerHolderSerializer instance through serializer().
 */
package app.models;

public final class SerializerHolder {
    public final y6.a_2 serializer() {
        return SerializerHolderSerializer.INSTANCE;
    }
}
