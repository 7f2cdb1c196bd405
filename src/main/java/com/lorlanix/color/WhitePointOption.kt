/*
 * Pairs a white-point chromaticity with a display label and short blurb.
 */
package com.lorlanix.color

data class WhitePointOption(
    val chromaticity: Chromaticity,
    val label: String,
    val blurb: String,
)
