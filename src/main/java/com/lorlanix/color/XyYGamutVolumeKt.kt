package com.lorlanix.color

import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

/** sRGB colour of chromaticity ([x], [y]) as one packed 0xRRGGBB Int, scaled so the brightest
 * channel is full; 0 when it has no displayable colour. */
fun chromaticitySrgb(x: Double, y: Double): Int {
    if (y <= 1e-6) return 0
    val xyz = XyY(x, y, 1.0).toXYZ()
    // XYZ → linear sRGB (D65).
    val (r, g, b) = Mat3(
        listOf(
            listOf(3.2404542, -1.5371385, -0.4985314),
            listOf(-0.969266, 1.8760108, 0.041556),
            listOf(0.0556434, -0.2040259, 1.0572252),
        )
    ).apply(xyz.x, xyz.y, xyz.z)
    // Negative channels, which sRGB cannot show, are clipped to zero before scaling.
    val rr = r.coerceAtLeast(0.0)
    val gg = g.coerceAtLeast(0.0)
    val bb = b.coerceAtLeast(0.0)
    val peak = max(rr, max(gg, bb))
    if (peak <= 1e-9) return 0

    fun enc(peak: Double, channel: Double): Int {
        // Scaling by the brightest channel keeps the hue and ignores the luminance.
        val c = (channel / peak).coerceIn(0.0, 1.0)
        val e = if (c <= 0.0031308) c * 12.92 else c.pow(1 / 2.4) * 1.055 - 0.055
        return (e.coerceIn(0.0, 1.0) * 255).roundToInt()
    }

    return (enc(peak, rr) shl 16) or (enc(peak, gg) shl 8) or enc(peak, bb)
}

/** Map a luminance in nits to a 0..1 position on a log scale spanning [floorNits, ceilingNits]
 * (at least one decade wide). */
fun logLuminancePosition(
    nits: Double,
    floorNits: Double,
    ceilingNits: Double,
): Double {
    if (nits <= floorNits) return 0.0
    val lo = log10(floorNits.coerceAtLeast(1e-6))
    // The ceiling is raised to at least ten times the floor, so hi > lo whenever the floor is
    // positive. For example, with floor 0.1 and ceiling 1000, lo = −1 and hi = 3, so 10 nits maps
    // to 0.5.
    val hi = log10(ceilingNits.coerceAtLeast(floorNits * 10))
    return ((log10(nits) - lo) / (hi - lo)).coerceIn(0.0, 1.0)
}
