package com.lorlanix.color

import kotlin.ranges.coerceAtLeast

/** A quadrilateral footprint described by its corner samples. */
data class CeilingQuad(val corners: List<CeilingPoint>) {
    /** Average of the corners' position and nits, with the first corner's colour. */
    val centre: CeilingPoint
        get() {
            // The divisor is never below 1, so it stays non-zero; four corners at nits 100, 200,
            // 300, 400 average to 250.
            val c = corners.size.coerceAtLeast(1).toDouble()
            return CeilingPoint(
                x = corners.sumOf { it.x } / c,
                y = corners.sumOf { it.y } / c,
                nits = corners.sumOf { it.nits } / c,
                rgb = corners.first().rgb,
            )
        }
}
