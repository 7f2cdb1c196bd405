/*
 * Holds a catalog file's version number and product list, which default to version 1 and the list
 * p5.t_2.d. The no-argument constructor sets those defaults directly. The mask constructor, used
 * by ProductCatalogFileSerializer, keeps a read value only where that field's bit is set.
 */
package app.models;

import java.util.List;

public final class ProductCatalogFile {
    public static final ProductCatalogFileSerializerProvider Companion;
    /**
     * Slot 1 holds the products entry, set up through o5.a_2.c in PUBLICATION mode. Slot 0 stays
     * null, and the serializer only ever reads slot 1.
     */
    public static final o5.f_2[] $childSerializers;
    public final int version;
    public final List products;

    static {
        ProductCatalogFileSerializerProvider companion = new ProductCatalogFileSerializerProvider();
        Companion = companion;
        o5.f_2[] lazySerializers = new o5.f_2[2];
        lazySerializers[1] = o5.a_2.c(o5.g_2.PUBLICATION, new d2_2(21));
        $childSerializers = lazySerializers;
    }

    public ProductCatalogFile() {
        this.version = 1;
        this.products = p5.t_2.d;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductCatalogFile)) {
            return false;
        }
        ProductCatalogFile other = (ProductCatalogFile) obj;
        if (this.version != other.version) {
            return false;
        }
        if (!e6.j_2.b(this.products, other.products)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.products.hashCode() + (Integer.hashCode(this.version) * 31);
    }

    @Override
    public String toString() {
        return "ProductCatalogFile(version=" + this.version + ", products=" + this.products + ")";
    }

    public ProductCatalogFile(int seenMask, int version, List products) {
        // Fields missing from the input keep their defaults.
        if ((seenMask & 1) == 0) {
            this.version = 1;
        } else {
            this.version = version;
        }
        if ((seenMask & 2) == 0) {
            this.products = p5.t_2.d;
        } else {
            this.products = products;
        }
    }
}
