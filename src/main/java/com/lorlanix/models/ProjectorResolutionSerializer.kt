package com.lorlanix.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for ProjectorResolution that serializes as the raw value string directly.
 * This ensures backward compatibility with existing serialized values like "HD (1920×1080)".
 */
object ProjectorResolutionSerializer : KSerializer<ProjectorResolution> {
    /**
     * A primitive string descriptor makes the JSON hold the bare rawValue text, not the enum
     * constant name.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ProjectorResolution", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ProjectorResolution) {
        encoder.encodeString(value.rawValue)
    }

    /**
     * Unrecognized strings silently become HD_1080P, so re-saving rewrites them as "HD 1080p
     * (1920×1080)".
     */
    override fun deserialize(decoder: Decoder): ProjectorResolution =
        ProjectorResolution.fromRawValue(decoder.decodeString())
}
