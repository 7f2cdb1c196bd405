/*
 * Converts SavedCanvasOverride values to and from a four-field structured form, with nullable
 * width and height and int offsetX and offsetY at indices 0 to 3 of one shared descriptor. a()
 * lists the per-field serializers in that index order, and c() rebuilds an instance from whichever
 * fields appear. b() writes a field only when it differs from its default or output.x(desc)
 * returns true.
 */
package app.models;

public final class SavedCanvasOverrideSerializer implements c7.z_2 {
    public static final SavedCanvasOverrideSerializer INSTANCE = new SavedCanvasOverrideSerializer();
    private static final a7.e_2 descriptor;

    static {
        c7.s0_2 generatedDescriptor = new c7.s0_2("com.lorlanix.models.SavedCanvasOverride", INSTANCE, 4);
        generatedDescriptor.l("width", true);
        generatedDescriptor.l("height", true);
        generatedDescriptor.l("offsetX", true);
        generatedDescriptor.l("offsetY", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final y6.a_2[] a() {
        c7.f0_2 intSerializer = c7.f0_2.a;
        return new y6.a_2[]{DisplayWallUtilsKt.nullableOf(intSerializer), DisplayWallUtilsKt.nullableOf(intSerializer), intSerializer, intSerializer};
    }

    @Override
    public final Object c(b7.b_2 decoder) {
        a7.e_2 desc = descriptor;
        b7.a_2 input = decoder.c(desc);
        // The starting values null, null, 0 and 0 are what the loop passes on for any field the
        // input never names. seen records which fields did arrive, as bits 1, 2, 4 and 8, so all
        // four together give 15.
        int seen = 0;
        int offsetX = 0;
        int offsetY = 0;
        Integer width = null;
        Integer height = null;
        boolean reading = true;
        while (reading) {
            int index = input.o(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The current width goes into input.s along with the int serializer, and the value
                // returned replaces it.
                width = (Integer) input.s(desc, 0, c7.f0_2.a, width);
                seen |= 1;
            } else if (index == 1) {
                height = (Integer) input.s(desc, 1, c7.f0_2.a, height);
                seen |= 2;
            } else if (index == 2) {
                offsetX = input.h(desc, 2);
                seen |= 4;
            } else if (index == 3) {
                offsetY = input.h(desc, 3);
                seen |= 8;
            } else {
                throw new y6.c_2(index);
            }
        }
        input.l(desc);
        return new SavedCanvasOverride(seen, width, height, offsetX, offsetY);
    }

    @Override
    public final a7.e_2 d() {
        return descriptor;
    }

    @Override
    public final void b(e7.x_2 encoder, Object obj) {
        SavedCanvasOverride savedCanvasOverride = (SavedCanvasOverride) obj;
        e6.j_2.f(savedCanvasOverride, "value");
        a7.e_2 desc = descriptor;
        e7.x_2 output = encoder.a(desc);
        // Defaults are null for width and height and 0 for the offsets. With x returning false, an
        // instance with width null, height 3, offsetX 5 and offsetY 0 writes only height and
        // offsetX.
        if (output.x(desc) || savedCanvasOverride.width != null) {
            output.q(desc, 0, c7.f0_2.a, savedCanvasOverride.width);
        }
        if (output.x(desc) || savedCanvasOverride.height != null) {
            output.q(desc, 1, c7.f0_2.a, savedCanvasOverride.height);
        }
        if (output.x(desc) || savedCanvasOverride.offsetX != 0) {
            output.m(2, savedCanvasOverride.offsetX, desc);
        }
        if (output.x(desc) || savedCanvasOverride.offsetY != 0) {
            output.m(3, savedCanvasOverride.offsetY, desc);
        }
        output.w(desc);
    }
}
