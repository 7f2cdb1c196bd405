/*
 * Converts GearOverride to and from a four-element serial form in which every element is optional
 * and nullable. serialize writes each field by index, skipping it when null unless y.x(c) holds.
 * deserialize reads indices back, sets one bit per element seen and passes those bits with the
 * values to the GearOverride constructor.
 */
package app.models;

import a7.SerialDescriptor;
import b7.CompositeDecoder;
import b7.Decoder;
import c7.GeneratedSerializer;
import c7.IntSerializer;
import c7.PluginGeneratedSerialDescriptor;
import c7.StringSerializer;
import e6.Intrinsics;
import y6.KSerializer;
import y6.UnknownFieldException;

public final class GearOverrideSerializer implements GeneratedSerializer {
    public static final GearOverrideSerializer INSTANCE = new GearOverrideSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] a() {
        // All four slots are wrapped with nullableOf, two over IntSerializer.a and two over
        // StringSerializer.a, in descriptor order.
        IntSerializer intSerializer = IntSerializer.a;
        return new KSerializer[]{
            DisplayWallUtilsKt.nullableOf(intSerializer),
            DisplayWallUtilsKt.nullableOf(intSerializer),
            DisplayWallUtilsKt.nullableOf(StringSerializer.a),
            DisplayWallUtilsKt.nullableOf(StringSerializer.a)
        };
    }

    @Override
    public final void serialize(e7.x_2 encoder, Object value) {
        GearOverride other = (GearOverride) value;
        Intrinsics.f(other, "value");
        SerialDescriptor c = GearOverrideSerializer.descriptor;
        e7.x_2 y = encoder.a(c);
        // Nullable fields are written only when set, unless the format encodes defaults
        if (y.x(c) || other.calculated != null) {
            y.q(c, 0, IntSerializer.a, other.calculated);
        }
        // Example: an override with only spare set to 2 writes element 1 alone when y.x(c) is
        // false.
        if (y.x(c) || other.spare != null) {
            y.q(c, 1, IntSerializer.a, other.spare);
        }
        if (y.x(c) || other.userNote != null) {
            y.q(c, 2, StringSerializer.a, other.userNote);
        }
        if (y.x(c) || other.description != null) {
            y.q(c, 3, StringSerializer.a, other.description);
        }
        y.w(c);
    }

    static {
        // All four addElement calls pass true, so no element is required; the 4 given to the
        // constructor must match the number of elements.
        PluginGeneratedSerialDescriptor s0Var = new PluginGeneratedSerialDescriptor("com.lorlanix.models.GearOverride", INSTANCE, 4);
        s0Var.addElement("calculated", true);
        s0Var.addElement("spare", true);
        s0Var.addElement("userNote", true);
        s0Var.addElement("description", true);
        descriptor = s0Var;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = GearOverrideSerializer.descriptor;
        CompositeDecoder input = decoder.c(descriptor);
        // seen starts at 0 and every local at null, so empty input gives the constructor seen = 0
        // and four nulls.
        int seen = 0;
        Integer calculated = null;
        Integer spare = null;
        String userNote = null;
        String description = null;
        boolean reading = true;
        while (reading) {
            // Each index maps to bit 1 << index. Example: calculated and userNote present give
            // seen = 1 | 4 = 5.
            int index = input.o(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The current local is passed as the last argument to input.s, so a repeated
                    // index hands over the value read earlier.
                    calculated = (Integer) input.s(descriptor, 0, IntSerializer.a, calculated);
                    seen |= 1;
                    break;
                case 1:
                    spare = (Integer) input.s(descriptor, 1, IntSerializer.a, spare);
                    seen |= 2;
                    break;
                case 2:
                    userNote = (String) input.s(descriptor, 2, StringSerializer.a, userNote);
                    seen |= 4;
                    break;
                case 3:
                    description = (String) input.s(descriptor, 3, StringSerializer.a, description);
                    seen |= 8;
                    break;
                // Any index other than -1 to 3 raises an UnknownFieldException.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.l(descriptor);
        return new GearOverride(seen, calculated, spare, userNote, description);
    }

    @Override
    public final SerialDescriptor d() {
        return descriptor;
    }
}
