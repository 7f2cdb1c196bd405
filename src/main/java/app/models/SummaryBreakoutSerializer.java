/*
 * Converts SummaryBreakout values to and from a two-element structure: id as a UUID through
 * UuidSerializer and name as a string. It uses one shared instance and one descriptor. serialize
 * writes both elements every time with no default-value skipping. deserialize accepts the elements
 * in any order the decoder reports and tracks which arrived in a bitmask passed to the
 * SummaryBreakout constructor.
 */
package app.models;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SummaryBreakoutSerializer implements GeneratedSerializer {

    public static final SummaryBreakoutSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SummaryBreakoutSerializer instance = new SummaryBreakoutSerializer();
        INSTANCE = instance;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.lorlanix.models.SummaryBreakout", instance, 2);
        // The false argument marks both elements required in the descriptor.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("name", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{UuidSerializer.INSTANCE,
               StringSerializer.INSTANCE};
    }

    @Override
    public void serialize(Encoder encoder, Object object) {
        // A null or wrongly typed argument fails here, before beginStructure, so no structure is
        // opened.
        SummaryBreakout value = (SummaryBreakout) object;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeSerializableElement(desc, 0, UuidSerializer.INSTANCE, value.id);
        output.encodeStringElement(desc, 1, value.name);
        output.endStructure(desc);
    }

    @Override
    public SummaryBreakout deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean isDone = true;
        // byteIndex holds the seen bits, 1 for id and 2 for name: input with only name gives 2 and
        // input with both gives 3. The constructor receives that value, with null for any element
        // not read.
        int byteIndex = 0;
        UUID id = null;
        String name = null;
        while(isDone) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    isDone = false;
                    break;
                case 0:
                    id = (UUID) input.decodeSerializableElement(desc, 0, UuidSerializer.INSTANCE, id);
                    byteIndex |= 1;
                    break;
                case 1:
                    name = input.decodeStringElement(desc, 1);
                    byteIndex |= 2;
                    break;
                default:
                    // Any index other than -1, 0 or 1 throws UnknownFieldException before
                    // endStructure is reached.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        return new SummaryBreakout(byteIndex, id, name);
    }
}
