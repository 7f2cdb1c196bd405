/*
 * Orientations, each with a display label in rawValue.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PrevizOrientation(val rawValue: String) {
    /**
     * Serialized names omit spaces, so ANGLED_LEFT encodes as AngledLeft, not its rawValue.
     */
    @SerialName("Upright")
    UPRIGHT("Upright"),

    @SerialName("AngledLeft")
    ANGLED_LEFT("Angled Left"),

    @SerialName("AngledRight")
    ANGLED_RIGHT("Angled Right"),

    @SerialName("Floor")
    FLOOR("Floor"),

    @SerialName("Ceiling")
    CEILING("Ceiling"),
}
