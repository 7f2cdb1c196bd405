/*
 * Reads and writes GuestSection as a two-element structure: the string wallID at index 0 and
 * section at index 1. The serializer for section is fetched from GuestSection.childSerializers[1]
 * by calling getValue. The static block builds one shared descriptor, and a(), c() and b() all
 * reach it through d(). Decoding records each element it reads as a bit in a mask and passes that
 * mask to GuestSection's three-argument constructor. Encoding writes both elements in index order
 * between opening and closing the structure.
 */
package app.models;

public final class GuestSectionSerializer implements c7.z_2 {

    public static final GuestSectionSerializer INSTANCE = new GuestSectionSerializer();

    private static final a7.e_2 descriptor;

    static {
        // The element count 2 must match the two names registered below and the two serializers
        // returned by a().
        c7.s0_2 serialDesc = new c7.s0_2("com.lorlanix.models.GuestSection", INSTANCE, 2);
        serialDesc.l("wallID", false);
        serialDesc.l("section", false);
        descriptor = serialDesc;
    }

    @Override
    public y6.a_2[] a() {
        return new y6.a_2[] {
            c7.d1_2.a,
            (y6.a_2) GuestSection.childSerializers[1].getValue()
        };
    }

    @Override
    public Object c(b7.b_2 decoder) {
        a7.e_2 descriptor2 = d();
        b7.a_2 beginStructure = decoder.c(descriptor2);

        o5.f_2[] lazyHolderArr = GuestSection.childSerializers;
        // Bitmask of elements read: bit 1 for wallID and bit 2 for section, so reading both gives
        // 3.
        int i = 0;
        // Loop flag, cleared only when an index of -1 arrives.
        int i2 = 1;
        String str = null;
        GuestSectionSection section = null;

        while (i2 != 0) {
            int o0 = beginStructure.o(descriptor2);
            if (o0 == -1) {
                i2 = 0;
            } else if (o0 == 0) {
                str = beginStructure.p(descriptor2, 0);
                i |= 1;
            } else if (o0 == 1) {
                section = (GuestSectionSection) beginStructure.q(descriptor2, 1, (y6.a_2) lazyHolderArr[1].getValue(), section);
                i |= 2;
            } else {
                // Any index other than -1, 0 or 1 is rejected, and the exception carries that
                // index.
                throw new y6.c_2(o0);
            }
        }

        beginStructure.l(descriptor2);
        return new GuestSection(i, str, section);
    }

    @Override
    public void b(e7.x_2 encoder, Object value) {
        e6.j_2.f(value, "value");
        a7.e_2 descriptor2 = d();
        e7.x_2 beginStructure = encoder.a(descriptor2);

        o5.f_2[] lazyHolderArr = GuestSection.childSerializers;
        beginStructure.v(descriptor2, 0, ((GuestSection) value).wallID);
        beginStructure.r(descriptor2, 1, (y6.a_2) lazyHolderArr[1].getValue(), ((GuestSection) value).section);

        beginStructure.w(descriptor2);
    }

    @Override
    public a7.e_2 d() {
        return descriptor;
    }
}
