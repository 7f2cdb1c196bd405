/*
 * Serializes MXBackupPair as a two-element structure of ints: backupPort at index 0 and
 * primaryPort at index 1. The single INSTANCE and its descriptor are built together once, with the
 * descriptor referring back to the serializer. Decoding loops over element indexes until -1 and
 * records in a bitmask which elements arrived. That mask goes with both values to the MXBackupPair
 * constructor. Encoding writes both elements in index order.
 */
package app.models;

import e6.Intrinsics;
import app.serial.ElementSerializer;
import app.serial.UnknownFieldException;
import app.serial.decoding.CompositeDecoder;
import app.serial.decoding.Decoder;
import app.serial.descriptor.SerialDescriptor;
import app.serial.encoding.Encoder;
import app.serial.internal.IntSerializer;
import app.serial.internal.KSerializer2;
import app.serial.internal.PluginSerialDescriptor;

public final class MxBackupPairSerializer implements KSerializer2 {
    public static final MxBackupPairSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        MxBackupPairSerializer mxBackupPairSerializer = new MxBackupPairSerializer();
        INSTANCE = mxBackupPairSerializer;
        PluginSerialDescriptor pluginSerialDescriptor = new PluginSerialDescriptor("com.lorlanix.models.MXBackupPair", mxBackupPairSerializer, 2);
        // The false flag marks each port as not optional.
        pluginSerialDescriptor.addElement("backupPort", false);
        pluginSerialDescriptor.addElement("primaryPort", false);
        descriptor = pluginSerialDescriptor;
    }

    @Override
    public final ElementSerializer[] childSerializers() {
        // The order must match the descriptor indexes: backupPort, then primaryPort.
        return new ElementSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // z keeps the loop running, and i collects presence bits. i3 receives backupPort and i2
        // receives primaryPort. Both stay 0 if their element never arrives.
        boolean z = true;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure signal.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        // Any index other than 0 or 1 aborts decoding.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    i2 = beginStructure.decodeIntElement(serialDescriptor, 1);
                    // Index 1 sets bit 2 and index 0 sets bit 1. Both read gives mask 3, and only
                    // backupPort read gives mask 1.
                    i |= 2;
                } else {
                    i3 = beginStructure.decodeIntElement(serialDescriptor, 0);
                    i |= 1;
                }
            } else {
                z = false;
            }
        }
        // Closed only after the loop has consumed every element.
        beginStructure.endStructure(serialDescriptor);
        // Arguments are mask, backupPort, primaryPort, which is not the order the locals were
        // declared in.
        return new MXBackupPair(i, i3, i2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        MXBackupPair mXBackupPair = (MXBackupPair) obj;
        Intrinsics.checkNotNullParameter(mXBackupPair, "value");
        SerialDescriptor serialDescriptor = descriptor;
        Encoder beginStructure = encoder.beginStructure(serialDescriptor);
        // encodeIntElement takes index, value, then descriptor.
        beginStructure.encodeIntElement(0, mXBackupPair.backupPort, serialDescriptor);
        beginStructure.encodeIntElement(1, mXBackupPair.primaryPort, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
