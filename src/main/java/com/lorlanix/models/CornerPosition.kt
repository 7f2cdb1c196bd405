package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Four corner positions on a screen.
 *
 * Serialized as short two-letter strings (`"tl"` / `"tr"` / `"bl"` / `"br"`)
 * rather than the enum case names.
 */
@Serializable
enum class CornerPosition(val rawValue: String) {
    /**
     * Each SerialName must equal its rawValue, so the serialized text and rawValue carry the same
     * two-letter string.
     */
    @SerialName("tl") TL("tl"),
    @SerialName("tr") TR("tr"),
    @SerialName("bl") BL("bl"),
    @SerialName("br") BR("br");

    val isTop: Boolean get() = this == TL || this == TR
    val isLeft: Boolean get() = this == TL || this == BL

    /** Short upper-case label for the corner, e.g. `"TL"`. */
    val label: String
        get() = when (this) {
            TL -> "TL"
            TR -> "TR"
            BL -> "BL"
            BR -> "BR"
        }

    /** Fixture name of the corner tile used at this position. */
    val fixtureName: String
        get() = when (this) {
            // Each name must match a ClientInventory key exactly for qty or entry to find it;
            // otherwise they return null.
            TL -> "ROE GP 2.6mm LED Round Corner Tile (TL)"
            TR -> "ROE GP 2.6mm LED Round Corner Tile (TR)"
            BL -> "ROE GP 2.6mm LED Round Corner Tile (BL)"
            BR -> "ROE GP 2.6mm LED Round Corner Tile (BR)"
        }
}
