/*
 * Names the four quadrants of a BIG triangle tile, serialized by lowercase codes, each with
 * top/left flags, an uppercase label and a fixture name.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/// Quadrant position of a BIG triangle tile.
@Serializable
enum class BigTrianglePosition(val rawValue: String) {
    @SerialName("tl") TL("tl"),
    @SerialName("tr") TR("tr"),
    @SerialName("bl") BL("bl"),
    @SerialName("br") BR("br");

    /**
     * Together these two flags fix the quadrant: BR, for example, has both false.
     */
    val isTop: Boolean get() = this == TL || this == TR
    val isLeft: Boolean get() = this == TL || this == BL

    val label: String
        get() = when (this) {
            TL -> "TL"
            TR -> "TR"
            BL -> "BL"
            BR -> "BR"
        }

    /// Fixture name for this quadrant.
    val fixtureName: String
        get() = when (this) {
            // The four names differ only in the quadrant suffix.
            TL -> "ROE GP 2.6mm LED BIG Triangle Tile (TL)"
            TR -> "ROE GP 2.6mm LED BIG Triangle Tile (TR)"
            BL -> "ROE GP 2.6mm LED BIG Triangle Tile (BL)"
            BR -> "ROE GP 2.6mm LED BIG Triangle Tile (BR)"
        }
}
