package com.lorlanix.color

/** A named colour space given by its R, G, B primaries and white point. */
data class ColorSpaceRef(
    val name: String,
    val red: Chromaticity,
    val green: Chromaticity,
    val blue: Chromaticity,
    val white: Chromaticity,
) {
    /** Triangle vertices in R, G, B order. */
    val triangle: List<Chromaticity> get() = listOf(red, green, blue)
}
