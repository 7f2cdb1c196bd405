/*
 * Lists the redundancy modes with their serialized names, and derives a display name and the kind
 * of redundancy each mode gives.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HeliosRedundancyMode(val rawValue: String) {
    @SerialName("None")          NONE("None"),
    @SerialName("Tile Link")     TILE_LINK("Tile Link"),
    @SerialName("Switch")        SEAMLESS_SWITCH("Switch"),
    @SerialName("Dual Helios")   DUAL_HELIOS("Dual Helios");

    val fullName: String get() = when (this) {
        NONE            -> "None"
        TILE_LINK       -> "Seamless Loop – Tile Link"
        SEAMLESS_SWITCH -> "Seamless Loop – Switch"
        DUAL_HELIOS     -> "Seamless"
    }

    /**
     * Only the two seamless-loop modes count as signal redundancy. DUAL_HELIOS counts as processor
     * redundancy only, and NONE counts as neither.
     */
    val signalRedundancy: Boolean get() =
        this == TILE_LINK || this == SEAMLESS_SWITCH

    val processorRedundancy: Boolean get() = this == DUAL_HELIOS
}
