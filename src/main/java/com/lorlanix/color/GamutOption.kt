package com.lorlanix.color

/** A gamut the user can pick as the match target; [isNative] marks "widest the walls share". */
data class GamutOption(
    val space: ColorSpaceRef,
    val label: String,
    val blurb: String,
    val isNative: Boolean = false,
)
