/*
 * Returns the value in PowerStandard.lazySerializer, cast to y6.a_2 on every call.
 */
package app.models;

public final class ScreenSerializerProvider {

    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) PowerStandard.lazySerializer).getValue();
    }
}
