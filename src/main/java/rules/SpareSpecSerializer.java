/*
 * Encodes and decodes SpareSpec through one descriptor with fixed, percent, min and sameAsQty at
 * indices 0 to 3. The encoder skips each field that holds its default, null or false, unless
 * output.x(descriptor) is true. The decoder reads fields in any order and records them in a seen
 * mask. It then passes the values to the SpareSpec mask constructor, which restores defaults for
 * the rest.
 */
package rules;

import a7.SerialDescriptor;
import b7.CompositeDecoder;
import b7.Decoder;
import c7.BooleanSerializer;
import c7.DoubleSerializer;
import c7.IntSerializer;
import e6.Intrinsics;
import y6.UnknownFieldException;

public final class SpareSpecSerializer implements c7.z_2 {
    public static final SpareSpecSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SpareSpecSerializer spareSpecSerializer = new SpareSpecSerializer();
        INSTANCE = spareSpecSerializer;
        c7.s0_2 generatedDescriptor = new c7.s0_2("com.lorlanix.gear.rules.SpareSpec", spareSpecSerializer, 4);
        // Every field is registered with true, matching a SpareSpec constructor that requires no
        // bit, so an empty object decodes to all defaults.
        generatedDescriptor.l("fixed", true);
        generatedDescriptor.l("percent", true);
        generatedDescriptor.l("min", true);
        generatedDescriptor.l("sameAsQty", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final y6.a_2[] a() {
        IntSerializer intSerializer = IntSerializer.a;
        // Entries follow field order: the two nullable Integers and the nullable Double go through
        // z4.u2_2.e, and the boolean uses BooleanSerializer.a directly.
        return new y6.a_2[]{z4.u2_2.e(intSerializer), z4.u2_2.e(DoubleSerializer.a), z4.u2_2.e(intSerializer), BooleanSerializer.a};
    }

    @Override
    public final SerialDescriptor d() {
        return descriptor;
    }

    @Override
    public final void b(e7.x_2 encoder, Object obj) {
        SpareSpec spareSpec = (SpareSpec) obj;
        Intrinsics.f(spareSpec, "value");
        SerialDescriptor serialDescriptor = descriptor;
        e7.x_2 output = encoder.a(serialDescriptor);
        if (output.x(serialDescriptor) || spareSpec.fixed != null) {
            output.q(serialDescriptor, 0, IntSerializer.a, spareSpec.fixed);
        }
        if (output.x(serialDescriptor) || spareSpec.percent != null) {
            output.q(serialDescriptor, 1, DoubleSerializer.a, spareSpec.percent);
        }
        if (output.x(serialDescriptor) || spareSpec.min != null) {
            output.q(serialDescriptor, 2, IntSerializer.a, spareSpec.min);
        }
        // sameAsQty is written only when it is true or output.x(descriptor) is true, since false
        // is its default.
        if (output.x(serialDescriptor) || spareSpec.sameAsQty) {
            output.c(serialDescriptor, 3, spareSpec.sameAsQty);
        }
        output.w(serialDescriptor);
    }

    @Override
    public final Object c(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.c(serialDescriptor);
        boolean reading = true;
        int seen = 0;
        boolean sameAsQty = false;
        Integer fixed = null;
        Double percent = null;
        Integer min = null;
        while (reading) {
            // An index of -1 ends the loop; indices 0 to 3 set bits 1, 2, 4 and 8, which the
            // constructor reads, and any other index throws UnknownFieldException.
            int index = input.o(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    IntSerializer intSerializer = IntSerializer.a;
                    // Each nullable read passes the value decoded so far back to input.s.
                    fixed = (Integer) input.s(serialDescriptor, 0, intSerializer, fixed);
                    seen |= 1;
                } else if (index == 1) {
                    percent = (Double) input.s(serialDescriptor, 1, DoubleSerializer.a, percent);
                    seen |= 2;
                } else if (index == 2) {
                    min = (Integer) input.s(serialDescriptor, 2, IntSerializer.a, min);
                    seen |= 4;
                } else if (index == 3) {
                    sameAsQty = input.B(serialDescriptor, 3);
                    seen |= 8;
                } else {
                    throw new UnknownFieldException(index);
                }
            } else {
                reading = false;
            }
        }
        input.l(serialDescriptor);
        return new SpareSpec(seen, fixed, percent, min, sameAsQty);
    }
}
