/*
 * Resolves CatalogPoint.serializerLazy on each call and returns its value.
 */
package app.models;

public final class SerializerHolder2 {
    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) CatalogPoint.serializerLazy).getValue();
    }
}
