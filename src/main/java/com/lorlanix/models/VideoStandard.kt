package com.lorlanix.models

import kotlinx.serialization.Serializable

/**
 * A named video format: resolution, frame rate and, where it has one,
 * the SMPTE spec that defines it.
 */
@Serializable
data class VideoStandard(
    val label: String,
    val width: Int,
    val height: Int,
    val fps: Int,
    /** SMPTE spec, when applicable. */
    val smpte: String? = null,
) {
    /**
     * Multiplied as Long so large formats don't overflow Int; 1920×1080 at 60 fps gives 124.416.
     */
    val megapixelsPerSecond: Double get() = (width.toLong() * height * fps).toDouble() / 1_000_000.0
    val aspectLabel: String get() {
        val g = gcd(width, height)
        // 1920×1080 has gcd 120, giving 16:9.
        return "${width / g}:${height / g}"
    }
    private fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
}
