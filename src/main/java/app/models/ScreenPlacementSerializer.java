/*
 * Reads and writes ScreenPlacement as three named fields, wallID, x and y, all registered with
 * false. Reading tracks each field in a bit mask and leaves the completeness check to the
 * ScreenPlacement constructor. Writing emits all three fields every time, with no default skipping
 * and no composite.x test.
 */
package app.models;

public final class ScreenPlacementSerializer implements c7.z_2 {
    public static final ScreenPlacementSerializer INSTANCE;
    private static final a7.e_2 descriptor;

    static {
        ScreenPlacementSerializer instance = new ScreenPlacementSerializer();
        INSTANCE = instance;
        c7.s0_2 pluginGeneratedSerialDescriptor = new c7.s0_2("com.lorlanix.models.ScreenPlacement", instance, 3);
        pluginGeneratedSerialDescriptor.l("wallID", false);
        pluginGeneratedSerialDescriptor.l("x", false);
        pluginGeneratedSerialDescriptor.l("y", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public Object c(b7.b_2 decoder) {
        a7.e_2 descriptor2 = descriptor;
        b7.a_2 beginStructure = decoder.c(descriptor2);
        String wallID = null;
        boolean decodeByIndex = true;
        // x and y start at 0 and wallID at null. These placeholders never reach a finished object,
        // because the constructor rejects any mask whose low three bits are not all set.
        int y = 0;
        int x = 0;
        int seenMask = 0;
        while (decodeByIndex) {
            int index = beginStructure.o(descriptor2);
            if (index != -1) {
                if (index == 0) {
                    wallID = beginStructure.p(descriptor2, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    x = beginStructure.h(descriptor2, 1);
                    seenMask |= 2;
                } else if (index != 2) {
                    // Any index other than -1, 0, 1 or 2 throws y6.c_2 with that index before
                    // beginStructure.l is reached.
                    throw new y6.c_2(index);
                } else {
                    y = beginStructure.h(descriptor2, 2);
                    seenMask |= 4;
                }
            } else {
                decodeByIndex = false;
            }
        }
        beginStructure.l(descriptor2);
        // Arguments go as mask, x, y, wallID to match the constructor, not the field order.
        return new ScreenPlacement(seenMask, x, y, wallID);
    }

    @Override
    public void b(e7.x_2 encoder, Object obj) {
        ScreenPlacement value = (ScreenPlacement) obj;
        a7.e_2 desc = descriptor;
        e7.x_2 composite = encoder.a(desc);
        composite.v(desc, 0, value.wallID);
        composite.m(1, value.x, desc);
        composite.m(2, value.y, desc);
        composite.w(desc);
    }

    @Override
    public a7.e_2 d() {
        return descriptor;
    }

    @Override
    public y6.a_2[] a() {
        return new y6.a_2[]{c7.d1_2.a, c7.f0_2.a, c7.f0_2.a};
    }
}
