/*
 * Serializes a byte array as one Base64 string and reads it back from either that string or a JSON
 * array of numbers. serialize runs Base64 encoding by hand using the settings of Kotlin's
 * Base64.Default codec: it sizes the output, picks the alphabet, packs each three bytes into four
 * symbols and pads the tail. deserialize decodes a plain string through the same codec for
 * non-JSON formats; for JSON it also accepts a numeric array with one element per byte. The single
 * INSTANCE and the shared descriptor hold no per-call state.
 */
package app.models;

import app.common.HashHelper;
import app.util.AppUtilKt;
import java.util.List;
import kotlin.io.encoding.Base64;
import kotlin.io.encoding.Base64Kt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.InlineClassDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class ByteArrayBase64Serializer implements KSerializer {
    public static final ByteArrayBase64Serializer INSTANCE = new ByteArrayBase64Serializer();
    public static final PrimitiveSerialDescriptor descriptor = AppUtilKt.registerSerialDescriptor("ByteArrayBase64");

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        byte[] bytes = (byte[]) obj;
        Intrinsics.checkNotNullParameter(bytes, "value");
        Base64 base64 = Base64.Default;
        int length = bytes.length;
        base64.getClass();
        Base64.checkSourceBounds(bytes.length, length);
        // encodeSize gives the padded output length, so for Base64.Default 1 to 3 bytes need 4
        // symbols and 4 bytes need 8; an empty array gives 0 and encodes to an empty string.
        int capacity = base64.encodeSize(length);
        byte[] encoded = new byte[capacity];
        Base64.checkSourceBounds(bytes.length, length);
        int needed = base64.encodeSize(length);
        // These bounds checks run before any write, so a bad size fails with
        // IndexOutOfBoundsException instead of leaving encoded part-filled.
        if (capacity < 0) {
            throw new IndexOutOfBoundsException(HashHelper.concat("destination offset: 0, destination size: ", capacity));
        }
        if (needed < 0 || needed > capacity) {
            throw new IndexOutOfBoundsException(HashHelper.concatTwo(capacity, needed,
                    "The destination array does not have enough capacity, destination offset: 0, destination size: ",
                    ", capacity needed: "));
        }
        byte[] encodeMap;
        // A URL-safe codec uses the '-' and '_' alphabet; Base64.Default is not URL-safe, so the
        // standard map applies.
        if (base64.isUrlSafe) {
            encodeMap = Base64Kt.base64UrlEncodeMap;
        } else {
            encodeMap = Base64Kt.base64EncodeMap;
        }
        int groupsPerLine;
        if (base64.isMimeScheme) {
            groupsPerLine = base64.mimeGroupsPerLine;
        } else {
            // Without MIME there are no line breaks, so the unbounded group count lets one pass of
            // the inner loop take every full group.
            groupsPerLine = Integer.MAX_VALUE;
        }
        int source = 0;
        int target = 0;
        int pairEnd;
        // Full three-byte groups become four symbols; MIME output breaks lines after each full line of groups.
        while (true) {
            pairEnd = source + 2;
            // pairEnd >= length means fewer than three bytes remain, which ends full-group
            // encoding; pairEnd keeps its value for the two-byte tail.
            if (pairEnd >= length) {
                break;
            }
            int groups = Math.min((length - source) / 3, groupsPerLine);
            for (int group = 0; group < groups; group++) {
                int first = bytes[source] & 0xff;
                int thirdIndex = source + 2;
                int second = bytes[source + 1] & 0xff;
                source += 3;
                // The three bytes form a 24-bit value that is split into four 6-bit indices, high
                // bits first. Bytes 0x4D 0x61 0x6E give 0x4D616E and indices 19, 22, 5 and 46,
                // which the standard map writes as TWFu.
                int bits = second << 8 | first << 16 | bytes[thirdIndex] & 0xff;
                encoded[target] = encodeMap[bits >>> 18];
                encoded[target + 1] = encodeMap[bits >>> 12 & 0x3f];
                int lastSymbol = target + 3;
                encoded[target + 2] = encodeMap[bits >>> 6 & 0x3f];
                target += 4;
                encoded[lastSymbol] = encodeMap[bits & 0x3f];
            }
            // A separator follows only a full line that is not the last, so the output never ends
            // with a line break.
            if (groups == groupsPerLine && source != length) {
                int secondSeparator = target + 1;
                byte[] separator = Base64.mimeLineSeparatorSymbols;
                encoded[target] = separator[0];
                target += 2;
                encoded[secondSeparator] = separator[1];
            }
        }
        // Leftover one or two bytes are padded with '=' (61).
        int remaining = length - source;
        if (remaining != 1) {
            if (remaining == 2) {
                int first = bytes[source] & 0xff;
                // Two leftover bytes give 16 bits, shifted left by 2 to make 18, which are read as
                // three 6-bit symbols before a single '='.
                int bits = (bytes[source + 1] & 0xff) << 2 | first << 10;
                encoded[target] = encodeMap[bits >>> 12];
                int thirdSymbol = target + 2;
                encoded[target + 1] = encodeMap[bits >>> 6 & 0x3f];
                target += 3;
                encoded[thirdSymbol] = encodeMap[bits & 0x3f];
                encoded[target] = 61;
                // pairEnd is still source + 2 from the loop's last test, so this moves source past
                // both leftover bytes.
                source = pairEnd;
            }
        } else {
            // One leftover byte is shifted left by 4 to fill two 6-bit symbols: 0x4D gives 0x4D0
            // and indices 19 and 16, written as TQ== with the standard map.
            int bits = (bytes[source] & 0xff) << 4;
            encoded[target] = encodeMap[bits >>> 6];
            int thirdSymbol = target + 2;
            encoded[target + 1] = encodeMap[bits & 0x3f];
            target += 3;
            encoded[thirdSymbol] = 61;
            encoded[target] = 61;
            source++;
        }
        // Every input byte must have been consumed by this point, or the encoding stops with
        // IllegalStateException.
        if (source != length) {
            throw new IllegalStateException("Check failed.");
        }
        // All symbols are ASCII, so UTF-8 decoding maps each byte to exactly one character.
        encoder.encodeString(new String(encoded, Charsets.UTF_8));
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        if (!(decoder instanceof JsonDecoder)) {
            // Non-JSON decoders supply only the string form, which is decoded with Base64.Default.
            return Base64.decode$default(Base64.Default, decoder.decodeString());
        }
        JsonElement element = ((JsonDecoder) decoder).decodeJsonElement();
        if (element instanceof JsonPrimitive) {
            // A JSON primitive's content is decoded as Base64 whether or not it was quoted.
            return Base64.decode$default(Base64.Default, ((JsonPrimitive) element).getContent());
        }
        if (element instanceof JsonArray) {
            List list = ((JsonArray) element).content;
            int size = list.size();
            byte[] bArr = new byte[size];
            for (int i = 0; i < size; i++) {
                JsonElement jsonElement = (JsonElement) list.get(i);
                InlineClassDescriptor unquotedLiteralDescriptor = JsonElementKt.jsonUnquotedLiteralDescriptor;
                Intrinsics.checkNotNullParameter(jsonElement, "<this>");
                JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
                if (jsonPrimitive != null) {
                    // Each element's text is parsed as an int and narrowed to a byte, so 255 reads
                    // as -1 and 256 as 0; text that is not an integer makes parseInt throw
                    // NumberFormatException.
                    bArr[i] = (byte) Integer.parseInt(jsonPrimitive.getContent());
                } else {
                    throw new IllegalArgumentException("Element " + Reflection.getOrCreateKotlinClass(jsonElement.getClass()) + " is not a JsonPrimitive");
                }
            }
            return bArr;
        }
        // Any other JSON element, such as an object, yields an empty array instead of an error.
        return new byte[0];
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
