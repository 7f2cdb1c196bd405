/*
 * Encodes a UUID as an upper-case string primitive. Decoding accepts only 36-character text,
 * parsing the part before index 19 into the most significant 64 bits and the rest into the least
 * significant 64 bits, both through WallChecks.parseUuidHex.
 */
package app.models;

import app.util.AppUtilKt;
import app.util2.WallChecks;
import java.util.Locale;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class UuidSerializer implements KSerializer {
    public static final UuidSerializer INSTANCE = new UuidSerializer();
    public static final PrimitiveSerialDescriptor descriptor = AppUtilKt.registerSerialDescriptor("Uuid");

    @Override
    public final Object deserialize(Decoder decoder) {
        String decodeString = decoder.decodeString();
        Intrinsics.checkNotNullParameter(decodeString, "string");
        // Length is the only check made here. For example, 32 hex digits without hyphens are
        // rejected with an IllegalArgumentException that includes the text. Index 19 is where the
        // fourth group of the standard hyphenated form starts.
        if (decodeString.length() == 36) {
            return new UUID(WallChecks.parseUuidHex(0, 19, decodeString), WallChecks.parseUuidHex(19, 36, decodeString));
        }
        throw new IllegalArgumentException("Invalid UUID string, expected exactly 36 characters but got " + decodeString.length() + ": " + decodeString);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        UUID uuid = (UUID) obj;
        Intrinsics.checkNotNullParameter(uuid, "value");
        String uuidText = uuid.toString();
        Intrinsics.checkNotNullExpressionValue(uuidText, "toString(...)");
        // Locale.ROOT keeps the upper-casing the same on every device locale.
        String upperCase = uuidText.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        encoder.encodeString(upperCase);
    }
}
