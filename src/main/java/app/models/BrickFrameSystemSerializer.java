/*
 * Converts BrickFrameSystem values to and from eight named fields: four text fields and four
 * double fields. The static block creates one shared instance and a descriptor that lists the
 * field names in a fixed order, and that order sets each field's index in c, b and a. Reading
 * loops over incoming indexes, stores each value and records it in a bit mask, then passes the
 * mask and the values to the BrickFrameSystem constructor. Writing walks the same indexes in order
 * and leaves out names equal to the empty string and doubles equal to zero, unless composite.x
 * reports true.
 */
package app.models;

public final class BrickFrameSystemSerializer implements c7.z_2 {
    public static final BrickFrameSystemSerializer INSTANCE;
    private static final a7.e_2 descriptor;

    static {
        BrickFrameSystemSerializer instance = new BrickFrameSystemSerializer();
        INSTANCE = instance;
        // The count 8 matches the eight names registered below. Each name's registration position
        // is the index that c, b and a use for that field, so adding or reordering a name means
        // updating all three methods.
        c7.s0_2 pluginGeneratedSerialDescriptor = new c7.s0_2("com.lorlanix.models.BrickFrameSystem", instance, 8);
        // Every name here is registered with true, as in ProductCatalogFileSerializer, whose
        // fields fall back to defaults. ScreenPlacementSerializer and TileCellSerializer register
        // their required fields with false instead.
        pluginGeneratedSerialDescriptor.l("fullFrameName", true);
        pluginGeneratedSerialDescriptor.l("halfFrameName", true);
        pluginGeneratedSerialDescriptor.l("barName", true);
        pluginGeneratedSerialDescriptor.l("fullFrameKg", true);
        pluginGeneratedSerialDescriptor.l("halfFrameKg", true);
        pluginGeneratedSerialDescriptor.l("barKg", true);
        pluginGeneratedSerialDescriptor.l("halfBarName", true);
        pluginGeneratedSerialDescriptor.l("halfBarKg", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    /**
     * Names start as null and doubles as 0.0, and an index that never arrives leaves its local
     * untouched. The mask passed to the constructor is the only record of which locals were
     * actually read.
     */
    @Override
    public Object c(b7.b_2 decoder) {
        a7.e_2 descriptor2 = descriptor;
        b7.a_2 beginStructure = decoder.c(descriptor2);
        double halfBarKg = 0.0d;
        String fullFrameName = null;
        String halfFrameName = null;
        String barName = null;
        String halfBarName = null;
        double fullFrameKg = 0.0d;
        double halfFrameKg = 0.0d;
        double barKg = 0.0d;
        boolean decodeByIndex = true;
        // Each bit marks a field that was present in the input.
        int seenMask = 0;
        while (decodeByIndex) {
            int index = beginStructure.o(descriptor2);
            // Index i sets bit 1 << i, so index 0 sets 1 and index 7 sets 128. Input carrying only
            // barName and barKg yields 4 | 32 = 36.
            switch (index) {
                // -1 is the only way out of the loop other than the throw in default.
                case -1:
                    decodeByIndex = false;
                    break;
                case 0:
                    fullFrameName = beginStructure.p(descriptor2, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    halfFrameName = beginStructure.p(descriptor2, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    barName = beginStructure.p(descriptor2, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    fullFrameKg = beginStructure.f(descriptor2, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    halfFrameKg = beginStructure.f(descriptor2, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    barKg = beginStructure.f(descriptor2, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    halfBarName = beginStructure.p(descriptor2, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    halfBarKg = beginStructure.f(descriptor2, 7);
                    seenMask |= 128;
                    break;
                // Any index outside 0 to 7 throws y6.c_2 with that index, so beginStructure.l is
                // never reached.
                default:
                    throw new y6.c_2(index);
            }
        }
        // beginStructure.l is called once, after the loop. The constructor's parameter order puts
        // halfBarName and halfBarKg last, after barKg, which differs from the index order.
        beginStructure.l(descriptor2);
        return new BrickFrameSystem(seenMask, fullFrameName, halfFrameName, barName, fullFrameKg, halfFrameKg, barKg, halfBarName, halfBarKg);
    }

    /**
     * Writes go through composite, not encoder, and finish with composite.w. Fields go out in
     * index order 0 through 7, using v for names and g for doubles.
     */
    @Override
    public void b(e7.x_2 encoder, Object obj) {
        BrickFrameSystem value = (BrickFrameSystem) obj;
        a7.e_2 desc = descriptor;
        e7.x_2 composite = encoder.a(desc);
        // Fields holding their default value are skipped unless the format asks for defaults.
        boolean writeFullFrameName = true;
        if (!composite.x(desc) && e6.j_2.b(value.fullFrameName, "")) {
            writeFullFrameName = false;
        }
        if (writeFullFrameName) {
            composite.v(desc, 0, value.fullFrameName);
        }
        boolean writeHalfFrameName = true;
        if (!composite.x(desc) && e6.j_2.b(value.halfFrameName, "")) {
            writeHalfFrameName = false;
        }
        if (writeHalfFrameName) {
            composite.v(desc, 1, value.halfFrameName);
        }
        boolean writeBarName = true;
        if (!composite.x(desc) && e6.j_2.b(value.barName, "")) {
            writeBarName = false;
        }
        if (writeBarName) {
            composite.v(desc, 2, value.barName);
        }
        boolean writeFullFrameKg = true;
        // Double.compare treats -0.0 as different from 0.0, so a weight of -0.0 is still written,
        // and so is NaN. Only a positive zero is left out.
        if (!composite.x(desc) && Double.compare(value.fullFrameKg, 0.0d) == 0) {
            writeFullFrameKg = false;
        }
        if (writeFullFrameKg) {
            composite.g(desc, 3, value.fullFrameKg);
        }
        boolean writeHalfFrameKg = true;
        if (!composite.x(desc) && Double.compare(value.halfFrameKg, 0.0d) == 0) {
            writeHalfFrameKg = false;
        }
        if (writeHalfFrameKg) {
            composite.g(desc, 4, value.halfFrameKg);
        }
        boolean writeBarKg = true;
        if (!composite.x(desc) && Double.compare(value.barKg, 0.0d) == 0) {
            writeBarKg = false;
        }
        if (writeBarKg) {
            composite.g(desc, 5, value.barKg);
        }
        boolean writeHalfBarName = true;
        if (!composite.x(desc) && e6.j_2.b(value.halfBarName, "")) {
            writeHalfBarName = false;
        }
        if (writeHalfBarName) {
            composite.v(desc, 6, value.halfBarName);
        }
        // Same rule as the other fields, folded into one condition: written when composite.x is
        // true or halfBarKg is not exactly 0.0.
        if (composite.x(desc) || Double.compare(value.halfBarKg, 0.0d) != 0) {
            composite.g(desc, 7, value.halfBarKg);
        }
        composite.w(desc);
    }

    @Override
    public a7.e_2 d() {
        return descriptor;
    }

    /**
     * Returns one entry per field in index order: the string entry at 0, 1, 2 and 6 and the double
     * entry at 3, 4, 5 and 7, matching the registration order in the static block.
     */
    @Override
    public y6.a_2[] a() {
        c7.d1_2 stringSerializer = c7.d1_2.a;
        c7.r_2 doubleSerializer = c7.r_2.a;
        return new y6.a_2[]{stringSerializer, stringSerializer, stringSerializer, doubleSerializer, doubleSerializer, doubleSerializer, stringSerializer, doubleSerializer};
    }
}
