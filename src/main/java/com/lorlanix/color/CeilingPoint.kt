package com.lorlanix.color

/**
 * One ceiling-map sample: [x],[y] give its position, [nits] its luminance
 * and [rgb] its colour.
 */
data class CeilingPoint(
    val x: Double,
    val y: Double,
    val nits: Double,
    val rgb: Int,
)
