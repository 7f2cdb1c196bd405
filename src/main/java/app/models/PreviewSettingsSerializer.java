/*
 * Converts PreviewSettings objects to and from eight optional fields: a flag, an image id, a fit
 * mode, two integer source sizes, a span flag and two pan offsets. b writes each field only when
 * output.x(descriptor) is true or the value differs from its literal default. c reads fields in
 * any order into locals that start at zero, false or null, then passes them with a bitmask of read
 * indices to the PreviewSettings constructor. The fit mode's serializer comes from
 * PreviewSettings.childSerializers[2] in a, b and c alike.
 */
package app.models;

public final class PreviewSettingsSerializer implements c7.z_2 {
    public static final PreviewSettingsSerializer INSTANCE = new PreviewSettingsSerializer();
    private static final a7.e_2 descriptor;

    @Override
    public final y6.a_2[] a() {
        // Only slot 2 of childSerializers is used; getValue() resolves the mode serializer here
        // when a is called.
        o5.f_2[] lazySerializers = PreviewSettings.childSerializers;
        y6.a_2[] serializers = new y6.a_2[8];
        serializers[0] = c7.g_2.a;
        serializers[1] = c7.d1_2.a;
        serializers[2] = (y6.a_2) lazySerializers[2].getValue();
        serializers[3] = c7.f0_2.a;
        serializers[4] = c7.f0_2.a;
        serializers[5] = c7.g_2.a;
        c7.r_2 doubleSerializer = c7.r_2.a;
        serializers[6] = doubleSerializer;
        serializers[7] = doubleSerializer;
        return serializers;
    }

    @Override
    public final void b(e7.x_2 encoder, Object obj) {
        PreviewSettings value = (PreviewSettings) obj;
        e6.j_2.f(value, "value");
        a7.e_2 serialDescriptor = descriptor;
        e7.x_2 output = encoder.a(serialDescriptor);
        o5.f_2[] lazySerializers = PreviewSettings.childSerializers;
        // Fields are written only when they differ from their defaults
        if (output.x(serialDescriptor) || value.on) {
            output.c(serialDescriptor, 0, value.on);
        }
        // The compared defaults are false for both flags, bundled:smpte for imageId,
        // FitMode.CENTER for mode, 0 for the sizes and 0.0 for the pans.
        if (output.x(serialDescriptor) || !e6.j_2.b(value.imageId, "bundled:smpte")) {
            output.v(serialDescriptor, 1, value.imageId);
        }
        // Enum constants are single instances, so != against FitMode.CENTER is a reliable value
        // check.
        if (output.x(serialDescriptor) || value.mode != FitMode.CENTER) {
            output.r(serialDescriptor, 2, (y6.a_2) lazySerializers[2].getValue(), value.mode);
        }
        if (output.x(serialDescriptor) || value.srcW != 0) {
            output.m(3, value.srcW, serialDescriptor);
        }
        if (output.x(serialDescriptor) || value.srcH != 0) {
            output.m(4, value.srcH, serialDescriptor);
        }
        if (output.x(serialDescriptor) || value.spanAll) {
            output.c(serialDescriptor, 5, value.spanAll);
        }
        // Double.compare separates -0.0 from 0.0, so a pan of -0.0 or NaN is still written.
        if (output.x(serialDescriptor) || Double.compare(value.panX, 0.0d) != 0) {
            output.g(serialDescriptor, 6, value.panX);
        }
        if (output.x(serialDescriptor) || Double.compare(value.panY, 0.0d) != 0) {
            output.g(serialDescriptor, 7, value.panY);
        }
        output.w(serialDescriptor);
    }

    @Override
    public final Object c(b7.b_2 decoder) {
        a7.e_2 serialDescriptor = descriptor;
        b7.a_2 input = decoder.c(serialDescriptor);
        o5.f_2[] lazySerializers = PreviewSettings.childSerializers;
        boolean reading = true;
        // mode starts null and is passed to input.q as the previous value of index 2.
        FitMode mode = null;
        String imageId = null;
        boolean spanAll = false;
        boolean on = false;

        int srcW = 0;
        int srcH = 0;
        double panX = 0.0d;
        double panY = 0.0d;
        // Bit i marks index i as read; e.g. reading only imageId and panY gives 2|128 = 130, and
        // every other argument keeps its starting value.
        int mask = 0;
        while (reading) {
            int index = input.o(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    on = input.B(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    imageId = input.p(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    mode = (FitMode) input.q(serialDescriptor, 2, (y6.a_2) lazySerializers[2].getValue(), mode);
                    mask |= 4;
                    break;
                case 3:
                    srcW = input.h(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    srcH = input.h(serialDescriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    spanAll = input.B(serialDescriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    panX = input.f(serialDescriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    panY = input.f(serialDescriptor, 7);
                    mask |= 128;
                    break;
                default:
                    // An index outside -1..7 ends decoding and carries that index.
                    throw new y6.c_2(index);
            }
        }
        input.l(serialDescriptor);
        return new PreviewSettings(mask, on, imageId, mode, srcW, srcH, spanAll, panX, panY);
    }

    @Override
    public final a7.e_2 d() {
        return descriptor;
    }

    static {
        // All eight names are registered with true as the second argument, in index order 0–7.
        c7.s0_2 pluginGeneratedSerialDescriptor = new c7.s0_2("com.lorlanix.models.PreviewSettings", INSTANCE, 8);
        pluginGeneratedSerialDescriptor.l("on", true);
        pluginGeneratedSerialDescriptor.l("imageId", true);
        pluginGeneratedSerialDescriptor.l("mode", true);
        pluginGeneratedSerialDescriptor.l("srcW", true);
        pluginGeneratedSerialDescriptor.l("srcH", true);
        pluginGeneratedSerialDescriptor.l("spanAll", true);
        pluginGeneratedSerialDescriptor.l("panX", true);
        pluginGeneratedSerialDescriptor.l("panY", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

}
