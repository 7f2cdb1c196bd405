/*
 * Reads and writes SignalWiringData as a structure with one optional element, assignments. The
 * list serializer for that element comes from SignalWiringData.lazySerializers[0]. Decoding builds
 * the object with SignalWiringData(0) and then sets assignments to the decoded list, or to an
 * empty list if the element never appeared. Encoding may leave the element out, as noted in
 * serialize.
 */
package app.models;

import java.util.List;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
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

public final class SignalWiringDataSerializer implements GeneratedSerializer {
    public static final SignalWiringDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SignalWiringDataSerializer signalWiringDataSerializer = new SignalWiringDataSerializer();
        INSTANCE = signalWiringDataSerializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lorlanix.models.SignalWiringData", signalWiringDataSerializer, 1);
        // The true flag marks assignments as optional, so input without that key decodes without
        // error.
        generatedDescriptor.addElement("assignments", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The Lazy is read here and again in deserialize and serialize. After its first resolution
        // it returns the same serializer every time.
        return new KSerializer[]{(KSerializer) SignalWiringData.lazySerializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] serializers = SignalWiringData.lazySerializers;
        boolean reading = true;
        List list = null;
        int seen = 0;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                reading = false;
            } else {
                // Only index 0 is valid. Any other index apart from the -1 end marker aborts
                // decoding.
                if (decodeElementIndex != 0) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
                list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, (KSerializer) serializers[0].getValue(), list);
                // There is only one element, so seen works as a plain present/absent flag.
                seen = 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // assignments is set right after construction and replaces whatever the constructor
        // stored.
        SignalWiringData signalWiringData = new SignalWiringData(0);
        if (seen == 0) {
            // For example, an empty structure decodes to an empty assignments list.
            signalWiringData.assignments = EmptyList.INSTANCE;
        } else {
            signalWiringData.assignments = list;
        }
        return signalWiringData;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SignalWiringData signalWiringData = (SignalWiringData) obj;
        Intrinsics.checkNotNullParameter(signalWiringData, "value");
        List list = signalWiringData.assignments;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] serializers = SignalWiringData.lazySerializers;
        // Any empty list equals EmptyList here. So empty assignments are omitted unless the encoder
        // is set to write defaults, and decoding then restores an empty list.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(list, EmptyList.INSTANCE)) {
            beginStructure.encodeSerializableElement(serialDescriptor, 0, (KSerializer) serializers[0].getValue(), list);
        }
        beginStructure.endStructure(serialDescriptor);
    }
}
