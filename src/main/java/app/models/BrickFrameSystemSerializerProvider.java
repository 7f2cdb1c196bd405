/*
 * Gives every caller the one shared BrickFrameSystemSerializer.INSTANCE.
 */
package app.models;

public final class BrickFrameSystemSerializerProvider {

    public final y6.a_2 serializer() {
        return BrickFrameSystemSerializer.INSTANCE;
    }
}
