/*
 * Serializes byte arrays as Base64 strings. When reading JSON it also accepts an array of numbers,
 * one per byte, so either form decodes to bytes.
 */
package com.lorlanix.models

import kotlin.io.encoding.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

object ByteArrayBase64Serializer : KSerializer<ByteArray> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ByteArrayBase64", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ByteArray) {
        encoder.encodeString(Base64.encode(value))
    }

    override fun deserialize(decoder: Decoder): ByteArray = if (decoder is JsonDecoder) {
        // A JSON primitive is Base64-decoded. An array such as [1, 255] maps each element through
        // toInt().toByte(), so 255 becomes -1. Any other element, such as an object, yields an
        // empty array.
        when (val element = decoder.decodeJsonElement()) {
            is JsonPrimitive -> Base64.decode(element.content)
            is JsonArray -> ByteArray(element.size) { index -> element[index].jsonPrimitive.content.toInt().toByte() }
            else -> ByteArray(0)
        }
    } else {
        // Non-JSON formats are read only in the Base64 string form.
        Base64.decode(decoder.decodeString())
    }
}
