/*
 * Converts PanelCoord objects to and from three required fields: integer col and row at indices 0
 * and 1, and a UUID wallID at index 2 handled by UuidSerializer.INSTANCE. b writes all three in
 * index order. c accepts them in any order, records them in a bitmask and rejects input that lacks
 * any of them.
 */
package app.models;

import java.util.UUID;

public final class PanelCoordSerializer implements c7.z_2 {
    public static final PanelCoordSerializer INSTANCE = new PanelCoordSerializer();
    private static final a7.e_2 descriptor;

    @Override
    public final y6.a_2[] a() {
        c7.f0_2 intSerializer = c7.f0_2.a;
        return new y6.a_2[]{intSerializer, intSerializer, UuidSerializer.INSTANCE};
    }

    @Override
    public final void b(e7.x_2 encoder, Object obj) {
        PanelCoord value = (PanelCoord) obj;
        e6.j_2.f(value, "value");
        a7.e_2 serialDescriptor = descriptor;
        e7.x_2 output = encoder.a(serialDescriptor);
        output.m(0, value.col, serialDescriptor);
        output.m(1, value.row, serialDescriptor);
        // wallID is delegated to UuidSerializer.INSTANCE, the same serializer listed at index 2 in
        // a.
        output.r(serialDescriptor, 2, UuidSerializer.INSTANCE, value.wallID);
        output.w(serialDescriptor);
    }

    @Override
    public final Object c(b7.b_2 decoder) {
        a7.e_2 serialDescriptor = descriptor;
        b7.a_2 input = decoder.c(serialDescriptor);
        UUID uuid = null;
        boolean reading = true;
        int col = 0;
        int row = 0;

        // Bit i marks index i as read; col and row alone give 1|2 = 3.
        int mask = 0;
        while (reading) {
            int index = input.o(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                col = input.h(serialDescriptor, 0);
                mask |= 1;
            } else if (index == 1) {
                row = input.h(serialDescriptor, 1);
                mask |= 2;
            } else if (index == 2) {
                uuid = (UUID) input.q(serialDescriptor, 2, UuidSerializer.INSTANCE, uuid);
                mask |= 4;
            } else {
                throw new y6.c_2(index);
            }
        }
        input.l(serialDescriptor);
        // All three fields are required
        if (7 != (mask & 7)) {
            // With mask 3, 3 & 7 = 3 ≠ 7, so c7.q0_2.f receives the mask, the expected 7 and the
            // descriptor, and the throw that follows means no PanelCoord is returned.
            c7.q0_2.f(mask, 7, descriptor);
            throw null;
        }
        // Built with the no-argument constructor and field assignments rather than a constructor
        // that takes the mask.
        PanelCoord obj = new PanelCoord();
        obj.col = col;
        obj.row = row;
        obj.wallID = uuid;
        return obj;
    }

    @Override
    public final a7.e_2 d() {
        return descriptor;
    }

    static {
        c7.s0_2 pluginGeneratedSerialDescriptor = new c7.s0_2("com.lorlanix.models.PanelCoord", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.l("col", false);
        pluginGeneratedSerialDescriptor.l("row", false);
        pluginGeneratedSerialDescriptor.l("wallID", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

}
