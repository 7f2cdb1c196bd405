/*
 * Converts LogoEntry to and from a three-element structure. id goes through UuidSerializer, name
 * is a plain string, and imageData goes through ByteArrayBase64Serializer. Decoding accepts
 * elements in whatever order the input gives and records each one in a seen mask. It then requires
 * name and imageData, and uses a fresh random id when none was present. Encoding always writes
 * name and imageData in index order after the id.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class LogoEntrySerializer implements GeneratedSerializer {
    public static final LogoEntrySerializer INSTANCE = new LogoEntrySerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Indexes 0, 1 and 2 must match the childSerializers order and the index cases in
        // deserialize and serialize. The true flag marks id as optional, and the other two are
        // required.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lorlanix.models.LogoEntry", INSTANCE, 3);
        generatedDescriptor.addElement("id", true);
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("imageData", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{UuidSerializer.INSTANCE, StringSerializer.INSTANCE, ByteArrayBase64Serializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        UUID uuid = null;
        String name = null;
        byte[] imageData = null;
        // Bits in seen: 1 means id was read, 2 means name, 4 means imageData.
        int seen = 0;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure marker and ends the loop.
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                // The earlier value is passed back in, so if an element appears twice the later
                // reading is what is kept.
                uuid = (UUID) beginStructure.decodeSerializableElement(serialDescriptor, 0, UuidSerializer.INSTANCE, uuid);
                seen |= 1;
            } else if (decodeElementIndex == 1) {
                name = beginStructure.decodeStringElement(serialDescriptor, 1);
                seen |= 2;
            } else if (decodeElementIndex == 2) {
                imageData = (byte[]) beginStructure.decodeSerializableElement(serialDescriptor, 2, ByteArrayBase64Serializer.INSTANCE, imageData);
                seen |= 4;
            } else {
                // Indexes outside 0 to 2 abort decoding with UnknownFieldException.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // The structure is closed before the required-field check, so all input is consumed before
        // a missing field is reported.
        beginStructure.endStructure(serialDescriptor);
        // Mask 6 covers name and imageData. For example, seen = 5 (id and imageData) fails and
        // reports name as missing.
        if (6 != (seen & 6)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 6, serialDescriptor);
            throw null;
        }
        LogoEntry logoEntry = new LogoEntry();
        if ((seen & 1) == 0) {
            // Each decode of id-less input draws a new UUID. Decoding the same data twice
            // therefore gives entries that are not equal.
            UUID randomUUID = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
            logoEntry.id = randomUUID;
        } else {
            logoEntry.id = uuid;
        }
        logoEntry.name = name;
        logoEntry.imageData = imageData;
        return logoEntry;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LogoEntry value = (LogoEntry) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        UUID uuid = value.id;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // When shouldEncodeElementDefault returns false, the id is compared with a newly generated
        // random UUID, which it practically never equals. So the id is written on both paths.
        if (!beginStructure.shouldEncodeElementDefault(serialDescriptor, 0)) {
            UUID randomUUID = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
            if (!Intrinsics.areEqual(uuid, randomUUID)) {
                beginStructure.encodeSerializableElement(serialDescriptor, 0, UuidSerializer.INSTANCE, uuid);
            }
        } else {
            beginStructure.encodeSerializableElement(serialDescriptor, 0, UuidSerializer.INSTANCE, uuid);
        }
        // The name and image bytes are written with no default check. Both are required on the way
        // back in.
        beginStructure.encodeStringElement(serialDescriptor, 1, value.name);
        beginStructure.encodeSerializableElement(serialDescriptor, 2, ByteArrayBase64Serializer.INSTANCE, value.imageData);
        beginStructure.endStructure(serialDescriptor);
    }
}
