/*
 * Always returns the single shared ProductCatalogFileSerializer.INSTANCE.
 */
package app.models;

public final class ProductCatalogFileSerializerProvider {

    public final y6.a_2 serializer() {
        return ProductCatalogFileSerializer.INSTANCE;
    }
}
