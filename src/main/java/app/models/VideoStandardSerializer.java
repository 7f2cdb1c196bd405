/*
 * Serializes VideoStandard as a five-element structure: label string, width, height and fps ints,
 * and a nullable smpte string. A single INSTANCE owns a descriptor built once in the static block.
 * childSerializers lists the element serializers in descriptor-index order. Decoding accepts
 * elements in whatever order the decoder yields them and sets one bit per element in a mask passed
 * with the values to the VideoStandard constructor. Encoding always writes the first four
 * elements, and writes smpte only when it is non-null or the encoder asks for defaults.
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
import app.serial.internal.StringSerializer;

public final class VideoStandardSerializer implements KSerializer2 {
    public static final VideoStandardSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        VideoStandardSerializer videoStandardSerializer = new VideoStandardSerializer();
        INSTANCE = videoStandardSerializer;
        PluginSerialDescriptor pluginSerialDescriptor = new PluginSerialDescriptor("com.lorlanix.models.VideoStandard", videoStandardSerializer, 5);
        pluginSerialDescriptor.addElement("label", false);
        pluginSerialDescriptor.addElement("width", false);
        pluginSerialDescriptor.addElement("height", false);
        pluginSerialDescriptor.addElement("fps", false);
        // smpte is the only element flagged true, which matches its conditional write in
        // serialize.
        pluginSerialDescriptor.addElement("smpte", true);
        descriptor = pluginSerialDescriptor;
    }

    @Override
    public final ElementSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // smpte may be null, so its string serializer is wrapped as nullable.
        ElementSerializer createNullableConverter = DisplayWallUtilsKt.nullableOf(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Positions 0 to 4 must line up with the descriptor's element order.
        return new ElementSerializer[]{stringSerializer, intSerializer, intSerializer, intSerializer, createNullableConverter};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int i;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // The mask starts at 0. Strings start null and ints start 0, so an element that never
        // arrives reaches the constructor as null or 0 with its bit clear.
        int i2 = 0;
        String str = null;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        String str2 = null;
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex != 3) {
                                if (decodeElementIndex != 4) {
                                    throw new UnknownFieldException(decodeElementIndex);
                                }
                                // The current str2 is passed as the previous value, so a repeated
                                // index 4 sees what was decoded before.
                                str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, str2);
                                // Bits are 1, 2, 4, 8 and 16 for indexes 0 to 4. All five present
                                // gives 31, and everything except smpte gives 15.
                                i = i2 | 16;
                            } else {
                                i5 = beginStructure.decodeIntElement(serialDescriptor, 3);
                                i = i2 | 8;
                            }
                        } else {
                            i4 = beginStructure.decodeIntElement(serialDescriptor, 2);
                            i = i2 | 4;
                        }
                    } else {
                        i3 = beginStructure.decodeIntElement(serialDescriptor, 1);
                        i = i2 | 2;
                    }
                } else {
                    str = beginStructure.decodeStringElement(serialDescriptor, 0);
                    i = i2 | 1;
                }
                // Each branch builds the new mask in i, and it is committed here once per element.
                i2 = i;
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Arguments are mask, label, width, height, fps, smpte.
        return new VideoStandard(i2, str, i3, i4, i5, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        VideoStandard videoStandard = (VideoStandard) obj;
        Intrinsics.checkNotNullParameter(videoStandard, "value");
        SerialDescriptor serialDescriptor = descriptor;
        Encoder beginStructure = encoder.beginStructure(serialDescriptor);
        String str = videoStandard.label;
        String str2 = videoStandard.smpte;
        // The string variant takes descriptor, index, value, while the int calls below take index,
        // value, descriptor.
        beginStructure.encodeStringElement(serialDescriptor, 0, str);
        beginStructure.encodeIntElement(1, videoStandard.width, serialDescriptor);
        beginStructure.encodeIntElement(2, videoStandard.height, serialDescriptor);
        beginStructure.encodeIntElement(3, videoStandard.fps, serialDescriptor);
        // If smpte is null and the encoder is not writing defaults, the element is omitted.
        // Decoding then leaves it null with bit 16 clear.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || str2 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, str2);
        }
        beginStructure.endStructure(serialDescriptor);
    }
}
