/*
 * Converts UUID values to and from one string for kotlinx.serialization, writing the uppercase
 * text form and rebuilding the value with uuidFrom.
 */
package com.lorlanix.models

import com.benasher44.uuid.uuidFrom
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KSerializer for [UUID] that serializes as an uppercase string.
 */
object UuidSerializer : KSerializer<UUID> {
    /**
     * Declaring a primitive string kind makes formats such as JSON write the UUID as a plain
     * string rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Uuid", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: UUID) =
        encoder.encodeString(value.toString().uppercase())
    /**
     * Decodes the stored string and passes it to uuidFrom to build the UUID.
     */
    override fun deserialize(decoder: Decoder): UUID =
        uuidFrom(decoder.decodeString())
}
