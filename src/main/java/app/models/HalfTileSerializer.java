/*
 * Turns HalfTile values into a three-field structured form and back, using one shared descriptor
 * that names the fields col, row and keepTop at indices 0, 1 and 2. The array from a() supplies
 * two int serializers and one for the boolean in that same index order. c() rebuilds a HalfTile
 * from whatever indices the input yields, and b() always writes all three fields in index order.
 */
package app.models;

public final class HalfTileSerializer implements c7.z_2 {
    public static final HalfTileSerializer INSTANCE = new HalfTileSerializer();
    private static final a7.e_2 descriptor;

    static {
        c7.s0_2 generatedDescriptor = new c7.s0_2("com.lorlanix.models.HalfTile", INSTANCE, 3);
        generatedDescriptor.l("col", false);
        generatedDescriptor.l("row", false);
        generatedDescriptor.l("keepTop", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final y6.a_2[] a() {
        c7.f0_2 intSerializer = c7.f0_2.a;
        return new y6.a_2[]{intSerializer, intSerializer, c7.g_2.a};
    }

    @Override
    public final Object c(b7.b_2 decoder) {
        a7.e_2 desc = descriptor;
        b7.a_2 input = decoder.c(desc);
        boolean reading = true;
        int col = 0;
        int row = 0;
        int seen = 0;
        boolean keepTop = false;
        // Fields may arrive in any order. Each index fills its variable and sets its bit in seen
        // (col 1, row 2, keepTop 4, so all three together give 7). Index -1 ends the loop, and any
        // other index throws y6.c_2 carrying that index.
        while (reading) {
            int index = input.o(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                col = input.h(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                row = input.h(desc, 1);
                seen |= 2;
            } else if (index == 2) {
                keepTop = input.B(desc, 2);
                seen |= 4;
            } else {
                throw new y6.c_2(index);
            }
        }
        input.l(desc);
        return new HalfTile(seen, col, row, keepTop);
    }

    @Override
    public final a7.e_2 d() {
        return descriptor;
    }

    @Override
    public final void b(e7.x_2 encoder, Object obj) {
        HalfTile halfTile = (HalfTile) obj;
        e6.j_2.f(halfTile, "value");
        a7.e_2 desc = descriptor;
        e7.x_2 output = encoder.a(desc);
        output.m(0, halfTile.col, desc);
        output.m(1, halfTile.row, desc);
        output.c(desc, 2, halfTile.keepTop);
        output.w(desc);
    }
}
