/*
 * Converts KitLine to and from a two-element structure, with name at index 0 and qty at index 1.
 * deserialize reads indexes until the decoder returns -1 and records each one seen as a bit in a
 * mask. It passes that mask to the KitLine constructor, which applies the qty default and rejects
 * a missing name. serialize always writes name and writes qty only in the cases checked there. The
 * static block creates the one instance and the descriptor that both directions share.
 */
package rules;

import a7.SerialDescriptor;
import b7.CompositeDecoder;
import b7.Decoder;
import c7.GeneratedSerializer;
import c7.IntSerializer;
import c7.PluginGeneratedSerialDescriptor;
import c7.StringSerializer;
import y6.KSerializer;
import y6.UnknownFieldException;

public final class KitLineSerializer implements GeneratedSerializer {
    public static final KitLineSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the element indexes: a string for name, then an int for qty.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int seen = 0;
        // Placeholders only; the seen mask tells KitLine which of these were actually read.
        int qty = 0;
        String name = null;
        boolean reading = true;

        while(reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    name = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    qty = input.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    break;
                default:
                    // Any index other than -1, 0 or 1 is outside this descriptor and aborts
                    // decoding.
                    throw new UnknownFieldException(index);
            }
        }

        input.endStructure(descriptor);
        return new KitLine(seen, qty, name);
    }

    @Override
    public final void serialize(e7.x_2 encoder, Object object) {
        KitLine value = (KitLine) object;
        e7.x_2 output = encoder.a(descriptor);
        output.v(descriptor, 0, value.name);
        // qty is written when output.x returns true or when qty differs from its default of 1.
        // Otherwise reading the data back yields 1 again.
        if (output.x(descriptor) || value.qty != 1) output.m(1, value.qty, descriptor);

        output.w(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        KitLineSerializer serializer = new KitLineSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.lorlanix.gear.rules.KitLine", serializer, 2);
        generated.addElement("name", false);
        // true marks qty optional, while name is marked required to match the bit-0 check in
        // KitLine.
        generated.addElement("qty", true);
        descriptor = generated;
    }


}
