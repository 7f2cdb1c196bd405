package com.lorlanix.color

import kotlinx.serialization.Serializable

/** How a device samples colour, with a display [label] for each encoding. */
@Serializable
enum class ChromaSampling(val label: String) {
    /** Full chroma, no subsampling. */
    RGB_444("RGB 4:4:4"),
    /**
     * Counts as full chroma alongside RGB_444; the 4:2:2 and 4:2:0 encodings below do not.
     */
    YCBCR_444("YCbCr 4:4:4"),
    YCBCR_422("YCbCr 4:2:2"),
    YCBCR_420("YCbCr 4:2:0"),

    /** Sampling not recorded. */
    UNKNOWN("Not recorded"),
    ;

    /** Whether this encoding carries full chroma (4:4:4). */
    val isFullChroma: Boolean get() = this == RGB_444 || this == YCBCR_444
}
