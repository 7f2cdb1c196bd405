package com.lorlanix.color

/** The colour-correction capability of one processor. */
data class ProcessorColorCapability(
    /** How far this processor can correct colour. */
    val tier: CorrectionTier,
    /** The LUT edge lengths this processor accepts, ascending, empty if none. */
    val lutSizes: List<Int> = emptyList(),
    /** What the parametric controls can move, in plain terms. Empty for upstream-only. */
    val handles: List<String> = emptyList(),
    /** One line a person reads to understand the grade. */
    val summary: String,
    /** True when the entry is built on inference rather than a confirmed source. */
    val unverified: Boolean = false,
) {
    /** Whether this screen accepts a 3D LUT. */
    val acceptsLut: Boolean get() = lutSizes.isNotEmpty()

    /** The largest size on offer, or 33 when none is listed. */
    val bestLutSize: Int get() = lutSizes.lastOrNull() ?: 33
}
