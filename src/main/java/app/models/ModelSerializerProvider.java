/*
 * Returns the value in Model.lazySerializer, cast to y6.a_2 on every call.
 */
package app.models;

public final class ModelSerializerProvider {

    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) Model.lazySerializer).getValue();
    }
}
