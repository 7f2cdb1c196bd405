/*
 * Writes and reads a PowerWiringData as a structure with one optional element, distros, at index
 * 0. Both directions take the list serializer from PowerWiringData.childSerializers and resolve
 * the lazy entry when used. They share one descriptor, built when the class loads. serialize may
 * leave the element out, and deserialize falls back to an empty list when distros never appears.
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

public final class PowerWiringDataSerializer implements GeneratedSerializer {
    public static final PowerWiringDataSerializer INSTANCE = new PowerWiringDataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.lorlanix.models.PowerWiringData", INSTANCE, 1);
        // The true flag marks distros as optional, so input without it still decodes.
        pluginDescriptor.addElement("distros", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Exposes the index-0 list serializer, the same one that serialize and deserialize use.
        return new KSerializer[]{(KSerializer) PowerWiringData.childSerializers[0].getValue()};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PowerWiringData powerWiringData = (PowerWiringData) obj;
        Intrinsics.checkNotNullParameter(powerWiringData, "value");
        List distros = powerWiringData.distros;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = PowerWiringData.childSerializers;
        // Under List equality any empty list equals EmptyList, so an empty distros is skipped
        // unless the format asks to encode defaults.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(distros, EmptyList.INSTANCE)) {
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), distros);
        }
        output.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = PowerWiringData.childSerializers;
        boolean reading = true;
        int seen = 0;
        Object distros = null;
        while (reading) {
            // The loop ends on -1, the decoder's signal that no elements remain; if the input
            // repeats distros, it is decoded again with the earlier value passed in.
            int index = input.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    // Index 0 is the only element, so any other index is rejected.
                    throw new UnknownFieldException(index);
                }
                distros = input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), distros);
                seen = 1;
            }
        }
        input.endStructure(serialDescriptor);
        // The object is built with 0 and distros is set afterwards, so the result holds either the
        // decoded list or EmptyList.
        PowerWiringData powerWiringData = new PowerWiringData(0);
        if (seen != 0) {
            powerWiringData.distros = (List) distros;
            return powerWiringData;
        }
        powerWiringData.distros = EmptyList.INSTANCE;
        return powerWiringData;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
