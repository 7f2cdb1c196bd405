package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a display is a projector (blended) or a TV / monitor
 * (non-blended).
 */
@Serializable
enum class DisplayType(val rawValue: String) {
    @SerialName("Projector")
    PROJECTOR("Projector"),

    @SerialName("TV / Monitor")
    TV_MONITOR("TV / Monitor");

    /**
     * The display text is rawValue, which mirrors the SerialName, so change both together when
     * renaming.
     */
    val displayName: String get() = rawValue

    /** Only projectors count as blended. */
    fun isBlended(): Boolean = this == PROJECTOR
}
