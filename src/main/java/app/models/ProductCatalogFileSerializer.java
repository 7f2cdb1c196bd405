/*
 * Reads and writes ProductCatalogFile as two named fields, version and products. Reading collects
 * whatever fields arrive, tracks them in a bit mask and leaves the defaults to the mask
 * constructor. Writing leaves out fields still equal to their defaults, 1 and p5.t_2.d, unless
 * composite.x is true. The products entry comes from slot 1 of
 * ProductCatalogFile.$childSerializers in c, b and a.
 */
package app.models;

import java.util.List;

public final class ProductCatalogFileSerializer implements c7.z_2 {
    public static final ProductCatalogFileSerializer INSTANCE;
    private static final a7.e_2 descriptor;

    static {
        ProductCatalogFileSerializer instance = new ProductCatalogFileSerializer();
        INSTANCE = instance;
        c7.s0_2 pluginGeneratedSerialDescriptor = new c7.s0_2("com.lorlanix.models.ProductCatalogFile", instance, 2);
        pluginGeneratedSerialDescriptor.l("version", true);
        pluginGeneratedSerialDescriptor.l("products", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public Object c(b7.b_2 decoder) {
        a7.e_2 descriptor2 = descriptor;
        b7.a_2 beginStructure = decoder.c(descriptor2);
        o5.f_2[] childSerializers = ProductCatalogFile.$childSerializers;
        // version starts at 0, but the mask constructor replaces a missing version with 1, so an
        // absent field never yields 0.
        int version = 0;
        List list = null;
        boolean decodeByIndex = true;
        int seenMask = 0;
        while (decodeByIndex) {
            int index = beginStructure.o(descriptor2);
            if (index != -1) {
                if (index == 0) {
                    version = beginStructure.h(descriptor2, 0);
                    seenMask |= 1;
                } else if (index != 1) {
                    throw new y6.c_2(index);
                } else {
                    // q is also handed the list held so far, which is null the first time products
                    // is seen.
                    list = (List) beginStructure.q(descriptor2, 1, (y6.a_2) childSerializers[1].getValue(), list);
                    seenMask |= 2;
                }
            } else {
                decodeByIndex = false;
            }
        }
        beginStructure.l(descriptor2);
        return new ProductCatalogFile(seenMask, version, list);
    }

    @Override
    public void b(e7.x_2 encoder, Object obj) {
        ProductCatalogFile value = (ProductCatalogFile) obj;
        a7.e_2 desc = descriptor;
        e7.x_2 composite = encoder.a(desc);
        o5.f_2[] childSerializers = ProductCatalogFile.$childSerializers;
        boolean writeVersion = true;
        if (!composite.x(desc) && value.version == 1) {
            writeVersion = false;
        }
        if (writeVersion) {
            // m takes the index first and the descriptor last, unlike v and g elsewhere, so its
            // argument order must be kept as shown.
            composite.m(0, value.version, desc);
        }
        boolean writeProducts = true;
        if (!composite.x(desc) && e6.j_2.b(value.products, p5.t_2.d)) {
            writeProducts = false;
        }
        if (writeProducts) {
            composite.r(desc, 1, (y6.a_2) childSerializers[1].getValue(), value.products);
        }
        composite.w(desc);
    }

    @Override
    public a7.e_2 d() {
        return descriptor;
    }

    @Override
    public y6.a_2[] a() {
        // Entries follow index order: c7.f0_2.a for version, then the products entry from slot 1
        // of $childSerializers.
        return new y6.a_2[]{c7.f0_2.a, (y6.a_2) ProductCatalogFile.$childSerializers[1].getValue()};
    }
}
