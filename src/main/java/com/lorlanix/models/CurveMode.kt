package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Curve presets for a display. */
@Serializable
enum class CurveMode(val rawValue: String) {
    @SerialName("None")
    NONE("None"),

    @SerialName("Inter-Panel")
    INTER_PANEL("Inter-Panel"),

    @SerialName("Intra-Panel")
    INTRA_PANEL("Intra-Panel");

    /**
     * How many curve segments this mode needs, given a panel-
     * layout width. Never negative.
     */
    fun segmentCount(widthPanels: Int): Int = when (this) {
        NONE -> 0
        // Adds one segment between each adjacent pair of panels: width 4 gives 3, and width 0 or
        // below gives 0.
        INTER_PANEL -> (widthPanels - 1).coerceAtLeast(0)
        // Adds two segments per panel: width 4 gives 8.
        INTRA_PANEL -> (widthPanels * 2).coerceAtLeast(0)
    }
}
