/*
 * Encodes and decodes BuiltInEdit through one shared descriptor with three fields: spare, casePack
 * and disabled, at indices 0, 1 and 2. Encoding writes only the fields that differ from their
 * defaults, unless output.x(descriptor) returns true. Decoding collects fields in any order into
 * local values and a seen mask. It then hands both to the BuiltInEdit mask constructor, which
 * fills in defaults for absent fields.
 */
package rules;

import a7.SerialDescriptor;
import b7.CompositeDecoder;
import b7.Decoder;
import c7.BooleanSerializer;
import c7.IntSerializer;
import e6.Intrinsics;
import y6.UnknownFieldException;

public final class BuiltInEditSerializer implements c7.z_2 {
    public static final BuiltInEditSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        BuiltInEditSerializer builtInEditSerializer = new BuiltInEditSerializer();
        INSTANCE = builtInEditSerializer;
        // The descriptor is built once in the static block with three fields, so the field indices
        // here must stay in step with the bits in the BuiltInEdit constructor.
        c7.s0_2 generatedDescriptor = new c7.s0_2("com.lorlanix.gear.rules.BuiltInEdit", builtInEditSerializer, 3);
        generatedDescriptor.l("spare", true);
        generatedDescriptor.l("casePack", true);
        generatedDescriptor.l("disabled", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final y6.a_2[] a() {
        // Child serializers are in field-index order; the two nullable fields have theirs passed
        // through z4.u2_2.e.
        return new y6.a_2[]{z4.u2_2.e(SpareSpecSerializer.INSTANCE), z4.u2_2.e(IntSerializer.a), BooleanSerializer.a};
    }

    @Override
    public final SerialDescriptor d() {
        return descriptor;
    }

    @Override
    public final void b(e7.x_2 encoder, Object obj) {
        BuiltInEdit builtInEdit = (BuiltInEdit) obj;
        Intrinsics.f(builtInEdit, "value");
        SerialDescriptor serialDescriptor = descriptor;
        e7.x_2 output = encoder.a(serialDescriptor);
        if (output.x(serialDescriptor) || builtInEdit.spare != null) {
            output.q(serialDescriptor, 0, SpareSpecSerializer.INSTANCE, builtInEdit.spare);
        }
        if (output.x(serialDescriptor) || builtInEdit.casePack != null) {
            output.q(serialDescriptor, 1, IntSerializer.a, builtInEdit.casePack);
        }
        if (output.x(serialDescriptor) || builtInEdit.disabled) {
            output.c(serialDescriptor, 2, builtInEdit.disabled);
        }
        output.w(serialDescriptor);
    }

    @Override
    public final Object c(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.c(serialDescriptor);
        boolean reading = true;
        int seen = 0;
        boolean disabled = false;
        SpareSpec spareSpec = null;
        Integer casePack = null;
        while (reading) {
            // An index of -1 ends the loop; indices 0 to 2 set bits 1, 2 and 4, and any other
            // index throws UnknownFieldException.
            int index = input.o(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    // The value decoded so far is passed back to input.s, so a repeated field is
                    // read with its earlier value at hand.
                    spareSpec = (SpareSpec) input.s(serialDescriptor, 0, SpareSpecSerializer.INSTANCE, spareSpec);
                    seen |= 1;
                } else if (index == 1) {
                    IntSerializer intSerializer = IntSerializer.a;
                    casePack = (Integer) input.s(serialDescriptor, 1, intSerializer, casePack);
                    seen |= 2;
                } else if (index != 2) {
                    throw new UnknownFieldException(index);
                } else {
                    disabled = input.B(serialDescriptor, 2);
                    seen |= 4;
                }
            } else {
                reading = false;
            }
        }
        input.l(serialDescriptor);
        return new BuiltInEdit(seen, spareSpec, casePack, disabled);
    }
}
