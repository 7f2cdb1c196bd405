package app.models;

public final class FixtureSerializerProvider {

    public final y6.a_2 serializer() {
        // Returns the serializer held by FillMode.lazy, read on every call.
        return (y6.a_2) ((o5.f_2) FillMode.lazy).getValue();
    }
}
