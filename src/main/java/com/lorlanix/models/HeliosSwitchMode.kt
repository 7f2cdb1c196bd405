/*
 * Defines the two switch link speeds, each serialized under the same text kept in rawValue.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─────────────────────────────────────────────────────────────────────────────
// Helios Switch Mode
// ─────────────────────────────────────────────────────────────────────────────

@Serializable
enum class HeliosSwitchMode(val rawValue: String) {
    /**
     * Keep the SerialName and rawValue strings identical when editing.
     */
    @SerialName("2.5 GbE") TWO_POINT_FIVE_GBE("2.5 GbE"),
    @SerialName("1 GbE")   ONE_GBE("1 GbE"),
}
