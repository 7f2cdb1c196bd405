/*
 * Converts ProcessorConfig to and from a fifteen-element structure whose names are registered
 * once, in index order, in the static block. a() supplies one serializer per element. c() accepts
 * elements in any arriving order, sets one mask bit per element, and passes the mask and all
 * values to ProcessorConfig's sixteen-argument constructor. b() writes groupKey and localIndex
 * always, and the remaining thirteen elements conditionally, in index order. The descriptor index,
 * the serializer position in a(), the switch case in c() and the index written in b() must stay
 * the same for each element.
 */
package app.models;

import java.util.List;

public final class ProcessorConfigSerializer implements c7.z_2 {
    public static final ProcessorConfigSerializer INSTANCE;
    private static final a7.e_2 descriptor;

    static {
        // The instance is created and stored before the descriptor is built, because the
        // descriptor constructor receives it as an argument.
        final ProcessorConfigSerializer pcs = new ProcessorConfigSerializer();
        INSTANCE = pcs;
        // The count 15 must equal the number of names registered below and the length of the array
        // from a().
        c7.s0_2 serialDesc = new c7.s0_2("com.lorlanix.models.ProcessorConfig", pcs, 15);
        serialDesc.l("groupKey", false);
        serialDesc.l("localIndex", false);
        // From here on, elements are registered with true, while groupKey and localIndex use
        // false; b() likewise writes only those first two without a condition.
        serialDesc.l("inputConnector", true);
        serialDesc.l("inputWidth", true);
        serialDesc.l("inputHeight", true);
        serialDesc.l("inputFps", true);
        serialDesc.l("inputCount", true);
        serialDesc.l("inputCustom", true);
        serialDesc.l("displayNumber", true);
        serialDesc.l("cloneParentKey", true);
        serialDesc.l("screenPositions", true);
        serialDesc.l("guestSections", true);
        serialDesc.l("includedScreens", true);
        serialDesc.l("isManual", true);
        serialDesc.l("ipAddress", true);
        descriptor = serialDesc;
    }

    @Override
    public y6.a_2[] a() {
        return new y6.a_2[] {
            c7.d1_2.a,
            c7.f0_2.a,
            DisplayWallUtilsKt.nullableOf((y6.a_2) ProcessorConfig.serializers[2].getValue()),
            DisplayWallUtilsKt.nullableOf(c7.f0_2.a),
            DisplayWallUtilsKt.nullableOf(c7.f0_2.a),
            DisplayWallUtilsKt.nullableOf(c7.f0_2.a),
            c7.f0_2.a,
            c7.g_2.a,
            DisplayWallUtilsKt.nullableOf(c7.r_2.a),
            DisplayWallUtilsKt.nullableOf(c7.d1_2.a),
            DisplayWallUtilsKt.nullableOf((y6.a_2) ProcessorConfig.serializers[10].getValue()),
            (y6.a_2) ProcessorConfig.serializers[11].getValue(),
            (y6.a_2) ProcessorConfig.serializers[12].getValue(),
            c7.g_2.a,
            DisplayWallUtilsKt.nullableOf(c7.d1_2.a)
        };
    }

    @Override
    public Object c(b7.b_2 decoder) {
        a7.e_2 descriptor2 = d();
        b7.a_2 beginStructure = decoder.c(descriptor2);

        o5.f_2[] serializers = ProcessorConfig.serializers;
        // Locals start at null, 0 or false. An absent element leaves both its local and its bit
        // clear; for inputCount, that 0 differs from the 1 that b() treats as its default.
        String groupKey = null;
        int localIndex = 0;
        InputConnector inputConnector = null;
        Integer inputWidth = null;
        Integer inputHeight = null;
        Integer inputFps = null;
        int inputCount = 0;
        boolean inputCustom = false;
        Double displayNumber = null;
        String cloneParentKey = null;
        List screenPositions = null;
        List guestSections = null;
        List includedScreens = null;
        boolean isManual = false;
        String ipAddress = null;
        // Each set bit marks an element that was read
        int seen = 0;
        boolean reading = true;

        while (reading) {
            // Each case stores the value and sets bit 1 << index; for example, index 11 sets
            // 0x800. Input with only groupKey, localIndex and isManual yields seen = 1 | 2 |
            // 0x2000 = 0x2003.
            int index = beginStructure.o(descriptor2);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    groupKey = beginStructure.p(descriptor2, 0);
                    seen |= 1;
                    break;
                case 1:
                    localIndex = beginStructure.h(descriptor2, 1);
                    seen |= 2;
                    break;
                case 2:
                    inputConnector = (InputConnector) beginStructure.s(descriptor2, 2, (y6.a_2) serializers[2].getValue(), inputConnector);
                    seen |= 4;
                    break;
                case 3:
                    inputWidth = (Integer) beginStructure.s(descriptor2, 3, c7.f0_2.a, inputWidth);
                    seen |= 0x8;
                    break;
                case 4:
                    inputHeight = (Integer) beginStructure.s(descriptor2, 4, c7.f0_2.a, inputHeight);
                    seen |= 0x10;
                    break;
                case 5:
                    inputFps = (Integer) beginStructure.s(descriptor2, 5, c7.f0_2.a, inputFps);
                    seen |= 0x20;
                    break;
                case 6:
                    inputCount = beginStructure.h(descriptor2, 6);
                    seen |= 0x40;
                    break;
                case 7:
                    inputCustom = beginStructure.B(descriptor2, 7);
                    seen |= 0x80;
                    break;
                case 8:
                    displayNumber = (Double) beginStructure.s(descriptor2, 8, c7.r_2.a, displayNumber);
                    seen |= 0x100;
                    break;
                case 9:
                    cloneParentKey = (String) beginStructure.s(descriptor2, 9, c7.d1_2.a, cloneParentKey);
                    seen |= 0x200;
                    break;
                case 10:
                    screenPositions = (List) beginStructure.s(descriptor2, 10, (y6.a_2) serializers[10].getValue(), screenPositions);
                    seen |= 0x400;
                    break;
                case 11:
                    guestSections = (List) beginStructure.q(descriptor2, 11, (y6.a_2) serializers[11].getValue(), guestSections);
                    seen |= 0x800;
                    break;
                case 12:
                    includedScreens = (List) beginStructure.q(descriptor2, 12, (y6.a_2) serializers[12].getValue(), includedScreens);
                    seen |= 0x1000;
                    break;
                case 13:
                    isManual = beginStructure.B(descriptor2, 13);
                    seen |= 0x2000;
                    break;
                case 14:
                    ipAddress = (String) beginStructure.s(descriptor2, 14, c7.d1_2.a, ipAddress);
                    seen |= 0x4000;
                    break;
                default:
                    // Only -1 ends the loop; any index outside 0 to 14 is rejected, and the
                    // exception carries that index.
                    throw new y6.c_2(index);
            }
        }

        beginStructure.l(descriptor2);
        return new ProcessorConfig(seen, groupKey, localIndex, inputConnector, inputWidth, inputHeight, inputFps,
                inputCount, inputCustom, displayNumber, cloneParentKey, screenPositions, guestSections,
                includedScreens, isManual, ipAddress);
    }

    @Override
    public void b(e7.x_2 encoder, Object value) {
        // The cast comes before the e6.j_2.f call, so a value of another type fails with
        // ClassCastException first.
        ProcessorConfig config = (ProcessorConfig) value;
        e6.j_2.f(config, "value");
        a7.e_2 descriptor2 = d();
        e7.x_2 beginStructure = encoder.a(descriptor2);

        o5.f_2[] serializers = ProcessorConfig.serializers;
        beginStructure.v(descriptor2, 0, config.groupKey);
        // m takes the index first and the descriptor last, unlike v, q and r.
        beginStructure.m(1, config.localIndex, descriptor2);
        // Optional elements are written only when they differ from their defaults
        if (beginStructure.x(descriptor2) || config.inputConnector != null) {
            beginStructure.q(descriptor2, 2, (y6.a_2) serializers[2].getValue(), config.inputConnector);
        }
        if (beginStructure.x(descriptor2) || config.inputWidth != null) {
            beginStructure.q(descriptor2, 3, c7.f0_2.a, config.inputWidth);
        }
        if (beginStructure.x(descriptor2) || config.inputHeight != null) {
            beginStructure.q(descriptor2, 4, c7.f0_2.a, config.inputHeight);
        }
        if (beginStructure.x(descriptor2) || config.inputFps != null) {
            beginStructure.q(descriptor2, 5, c7.f0_2.a, config.inputFps);
        }
        // inputCount is compared with 1, not 0. A count of 1 is left out unless the encoder check
        // passes, while a count of 0 is written.
        if (beginStructure.x(descriptor2) || config.inputCount != 1) {
            beginStructure.m(6, config.inputCount, descriptor2);
        }
        // Boolean elements are written only when true, or when the encoder check passes.
        if (beginStructure.x(descriptor2) || config.inputCustom) {
            beginStructure.c(descriptor2, 7, config.inputCustom);
        }
        if (beginStructure.x(descriptor2) || config.displayNumber != null) {
            beginStructure.q(descriptor2, 8, c7.r_2.a, config.displayNumber);
        }
        if (beginStructure.x(descriptor2) || config.cloneParentKey != null) {
            beginStructure.q(descriptor2, 9, c7.d1_2.a, config.cloneParentKey);
        }
        if (beginStructure.x(descriptor2) || config.screenPositions != null) {
            beginStructure.q(descriptor2, 10, (y6.a_2) serializers[10].getValue(), config.screenPositions);
        }
        boolean encodeDefaults = beginStructure.x(descriptor2);
        p5.t_2 emptyList = p5.t_2.d;
        // Lists are not tested for null. They are skipped only when e6.j_2.b(list, emptyList)
        // returns true and the encoder check fails.
        if (encodeDefaults || !e6.j_2.b(config.guestSections, emptyList)) {
            beginStructure.r(descriptor2, 11, (y6.a_2) serializers[11].getValue(), config.guestSections);
        }
        if (beginStructure.x(descriptor2) || !e6.j_2.b(config.includedScreens, emptyList)) {
            beginStructure.r(descriptor2, 12, (y6.a_2) serializers[12].getValue(), config.includedScreens);
        }
        if (beginStructure.x(descriptor2) || config.isManual) {
            beginStructure.c(descriptor2, 13, config.isManual);
        }
        if (beginStructure.x(descriptor2) || config.ipAddress != null) {
            beginStructure.q(descriptor2, 14, c7.d1_2.a, config.ipAddress);
        }

        // The structure is closed after element 14, so elements go out in ascending index order.
        beginStructure.w(descriptor2);
    }

    @Override
    public a7.e_2 d() {
        return descriptor;
    }
}
