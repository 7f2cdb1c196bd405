/*
 * Converts PlacedFixture to and from a structured encoding of four indexed elements: col and row
 * as ints, and kind and corner through serializers held in PlacedFixture.childSerializers. The
 * static descriptor fixes the element order. b writes every field. c reads elements in whatever
 * order the input returns them and records which ones arrived.
 */
package app.models;

import c7.IntSerializer;
import e6.Intrinsics;

public final class PlacedFixtureSerializer implements c7.z_2 {
    public static final PlacedFixtureSerializer INSTANCE = new PlacedFixtureSerializer();
    private static final a7.e_2 descriptor;

    static {
        // Each l call adds the next element, so col, row, kind and corner get indices 0 to 3; b
        // and c use those same indices.
        c7.s0_2 generatedDescriptor = new c7.s0_2("com.lorlanix.models.PlacedFixture", INSTANCE, 4);
        generatedDescriptor.l("col", false);
        generatedDescriptor.l("row", false);
        generatedDescriptor.l("kind", false);
        generatedDescriptor.l("corner", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final y6.a_2[] a() {
        // Slots 2 and 3 of childSerializers match the element indices of kind and corner; slots 0
        // and 1 are not used because the ints use IntSerializer.
        o5.f_2[] childSerializers = PlacedFixture.childSerializers;
        return new y6.a_2[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, (y6.a_2) childSerializers[2].getValue(), (y6.a_2) childSerializers[3].getValue()};
    }

    @Override
    public final void b(e7.x_2 encoder, Object value) {
        PlacedFixture fixture = (PlacedFixture) value;
        Intrinsics.f(fixture, "value");
        a7.e_2 descriptor = PlacedFixtureSerializer.descriptor;
        // All four fields are written unconditionally, each tagged with its index, and w is called
        // once they are all written.
        e7.x_2 output = encoder.a(descriptor);
        o5.f_2[] childSerializers = PlacedFixture.childSerializers;
        output.m(0, fixture.col, descriptor);
        output.m(1, fixture.row, descriptor);
        output.r(descriptor, 2, (y6.a_2) childSerializers[2].getValue(), fixture.kind);
        output.r(descriptor, 3, (y6.a_2) childSerializers[3].getValue(), fixture.corner);
        output.w(descriptor);
    }

    @Override
    public final Object c(b7.b_2 decoder) {
        a7.e_2 descriptor = PlacedFixtureSerializer.descriptor;
        b7.a_2 input = decoder.c(descriptor);
        o5.f_2[] childSerializers = PlacedFixture.childSerializers;
        // Each decoded index sets bit 1<<index, so input carrying all four fields gives 1|2|4|8 =
        // 15; that mask goes to the PlacedFixture constructor with the values.
        int seenFields = 0;
        int col = 0;
        int row = 0;
        CornerShape kind = null;
        Corner corner = null;
        boolean reading = true;

        while (reading) {
            // An index of -1 ends the loop; any index outside 0..3 throws y6.c_2.
            int index = input.o(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    col = input.h(descriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    row = input.h(descriptor, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    kind = (CornerShape) input.q(descriptor, 2, (y6.a_2) childSerializers[2].getValue(), kind);
                    seenFields |= 4;
                    break;
                case 3:
                    corner = (Corner) input.q(descriptor, 3, (y6.a_2) childSerializers[3].getValue(), corner);
                    seenFields |= 8;
                    break;
                default:
                    throw new y6.c_2(index);
            }
        }

        // Fields the input never supplied are still 0 or null here, and the mask shows which ones
        // they are.
        input.l(descriptor);
        return new PlacedFixture(seenFields, col, row, kind, corner);
    }

    @Override
    public final a7.e_2 d() {
        return descriptor;
    }
}
