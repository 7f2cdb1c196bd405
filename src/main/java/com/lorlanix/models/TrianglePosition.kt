/*
 * Names the four corners of a triangle tile, serialized as lowercase two-letter codes, and derives
 * position flags, a label and a fixture name from each corner.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TrianglePosition(val rawValue: String) {
    /**
     * The serial name equals rawValue for every entry, so either one maps back to the same
     * constant.
     */
    @SerialName("tl") TL("tl"),
    @SerialName("tr") TR("tr"),
    @SerialName("bl") BL("bl"),
    @SerialName("br") BR("br");

    /**
     * Together with isLeft, these two flags pick out exactly one corner, e.g. false and true give
     * BL.
     */
    val isTop: Boolean get() = this == TL || this == TR
    val isLeft: Boolean get() = this == TL || this == BL
    val label: String get() = when (this) {
        TL -> "TL"; TR -> "TR"; BL -> "BL"; BR -> "BR"
    }
    val fixtureName: String get() = when (this) {
        TL -> "ROE GP 2.6mm LED Triangle Tile (TL)"
        TR -> "ROE GP 2.6mm LED Triangle Tile (TR)"
        BL -> "ROE GP 2.6mm LED Triangle Tile (BL)"
        BR -> "ROE GP 2.6mm LED Triangle Tile (BR)"
    }
}
