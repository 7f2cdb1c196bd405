/*
 * Returns the y6.a_2 held in CornerShape.lazySerializer, cast on every call.
 */
package app.models;

public final class CornerShapeSerializerProvider {

    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) CornerShape.lazySerializer).getValue();
    }
}
