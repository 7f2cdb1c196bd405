/*
 * Reads and writes TileCell as two int fields, col at index 0 and row at index 1, both registered
 * with false. Writing always emits both fields. Reading records each field in a bit mask and
 * passes it to the mask constructor, which rejects input lacking either field.
 */
package app.models;

public final class TileCellSerializer implements c7.z_2 {
    public static final TileCellSerializer INSTANCE;
    private static final a7.e_2 descriptor;

    static {
        TileCellSerializer instance = new TileCellSerializer();
        INSTANCE = instance;
        c7.s0_2 pluginGeneratedSerialDescriptor = new c7.s0_2("com.lorlanix.models.TileCell", instance, 2);
        pluginGeneratedSerialDescriptor.l("col", false);
        pluginGeneratedSerialDescriptor.l("row", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public y6.a_2[] a() {
        c7.f0_2 intSerializer = c7.f0_2.a;
        return new y6.a_2[]{intSerializer, intSerializer};
    }

    @Override
    public void b(e7.x_2 encoder, Object obj) {
        TileCell value = (TileCell) obj;
        a7.e_2 desc = descriptor;
        e7.x_2 composite = encoder.a(desc);
        // m takes index, value and descriptor in that order. col must go at index 0 and row at
        // index 1 to match the registration order.
        composite.m(0, value.col, desc);
        composite.m(1, value.row, desc);
        composite.w(desc);
    }

    @Override
    public a7.e_2 d() {
        return descriptor;
    }

    @Override
    public Object c(b7.b_2 decoder) {
        a7.e_2 descriptor2 = descriptor;
        b7.a_2 beginStructure = decoder.c(descriptor2);
        boolean decodeByIndex = true;
        // Both start at 0, and a missing field stays 0 here. Its unset bit makes the constructor
        // refuse the result.
        int col = 0;
        int row = 0;
        int seenMask = 0;
        while (decodeByIndex) {
            int index = beginStructure.o(descriptor2);
            if (index != -1) {
                if (index == 0) {
                    col = beginStructure.h(descriptor2, 0);
                    seenMask |= 1;
                } else if (index != 1) {
                    throw new y6.c_2(index);
                } else {
                    row = beginStructure.h(descriptor2, 1);
                    seenMask |= 2;
                }
            } else {
                decodeByIndex = false;
            }
        }
        beginStructure.l(descriptor2);
        return new TileCell(seenMask, col, row);
    }
}
