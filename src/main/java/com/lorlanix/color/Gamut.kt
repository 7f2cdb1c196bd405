package com.lorlanix.color

/** Sampled points of the spectral locus, from the violet end to the red end. */
val SPECTRAL_LOCUS: List<Chromaticity> = listOf(
    Chromaticity(0.1741, 0.0050),
    Chromaticity(0.1440, 0.0297),
    Chromaticity(0.1241, 0.0578),
    Chromaticity(0.0913, 0.1327),
    Chromaticity(0.0454, 0.2950),
    Chromaticity(0.0082, 0.5384),
    Chromaticity(0.0139, 0.7502),
    Chromaticity(0.0743, 0.8338),
    Chromaticity(0.1547, 0.8059),
    Chromaticity(0.2296, 0.7543),
    Chromaticity(0.3016, 0.6923),
    Chromaticity(0.3731, 0.6245),
    Chromaticity(0.4441, 0.5547),
    Chromaticity(0.5125, 0.4866),
    Chromaticity(0.5752, 0.4242),
    Chromaticity(0.6270, 0.3725),
    Chromaticity(0.6658, 0.3340),
    Chromaticity(0.6915, 0.3083),
    Chromaticity(0.7079, 0.2920),
    Chromaticity(0.7190, 0.2809),
    Chromaticity(0.7260, 0.2740),
    Chromaticity(0.7347, 0.2653),
)

val SPECTRAL_LOCUS_POLYGON = GamutPolygon(SPECTRAL_LOCUS)

/**
 * The horseshoe as a closed Catmull-Rom spline through the [SPECTRAL_LOCUS] samples, with
 * [samplesPerSegment] points per segment; the last sample contributes a single point.
 */
fun smoothSpectralLocus(samplesPerSegment: Int = 8): List<Chromaticity> {
    val pts = SPECTRAL_LOCUS
    // Catmull-Rom needs four points per segment, so shorter inputs are returned unsmoothed.
    if (pts.size < 4) return pts
    val out = ArrayList<Chromaticity>()
    for (i in pts.indices) {
        val prev = pts[(i - 1 + pts.size) % pts.size]  // periodic: the curve wraps around the ends
        val p1 = pts[i]
        val p2 = pts[(i + 1) % pts.size]
        val p3 = pts[(i + 2) % pts.size]
        val isLast = i == pts.lastIndex
        // The closing segment contributes only its t = 0 point. With 22 samples and 8 steps per
        // segment this gives 21 * 8 + 1 = 169 points.
        val steps = if (isLast) 1 else samplesPerSegment
        for (s in 0 until steps) {
            // t stays within 0..1 and never reaches 1, so p2 is not emitted twice; the next
            // segment starts at it.
            val t = s.toDouble() / steps
            val t2 = t * t
            val t3 = t2 * t
            out += Chromaticity(
                cr(t, t2, t3, prev.x, p1.x, p2.x, p3.x),
                cr(t, t2, t3, prev.y, p1.y, p2.y, p3.y),
            )
        }
    }
    return out
}

/**
 * Computed on first use and then reused.
 */
val SMOOTH_LOCUS: List<Chromaticity> by lazy { smoothSpectralLocus() }

val SMOOTH_LOCUS_POLYGON: GamutPolygon by lazy { GamutPolygon(SMOOTH_LOCUS) }

/**
 * Returns p1 at t = 0 and p2 at t = 1, so adjacent segments join.
 */
private fun cr(t: Double, t2: Double, t3: Double, p0: Double, p1: Double, p2: Double, p3: Double) =
    0.5 * ((2 * p1) + (-p0 + p2) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t2 + (-p0 + 3 * p1 - 3 * p2 + p3) * t3)

/**
 * An RGBA rendering of the horseshoe over the `0..xMax` x `0..yMax` chromaticity range.
 *
 * Each pixel is supersampled 2x2 against [SMOOTH_LOCUS_POLYGON]; the colour is the average of the
 * covered samples and the alpha channel holds the covered fraction.
 */
fun chromaticityImageRgba(
    width: Int = 256,
    height: Int = 288,
    xMax: Double = 0.8,
    yMax: Double = 0.9,
): ByteArray {
    // Four bytes per pixel in RGBA order; pixels with no covered samples stay all zero, which is
    // fully transparent.
    val out = ByteArray(width * height * 4)
    val polygon = SMOOTH_LOCUS_POLYGON
    val samples = 2
    for (py in 0 until height) {
        for (px in 0 until width) {
            var hits = 0
            var rSum = 0
            var gSum = 0
            var bSum = 0
            for (sy in 0 until samples) {
                for (sx in 0 until samples) {
                    // Sample centres sit at the quarter and three-quarter points of each pixel.
                    val wx = (px + (sx + 0.5) / samples) / width * xMax
                    // Y is flipped, so row 0 is at yMax.
                    val wy = yMax - (py + (sy + 0.5) / samples) / height * yMax
                    if (!polygon.contains(Chromaticity(wx, wy), 0.0)) continue
                    hits++
                    val argb = chromaticitySrgb(wx, wy)
                    rSum += (argb shr 16) and 0xFF
                    gSum += (argb shr 8) and 0xFF
                    bSum += argb and 0xFF
                }
            }
            if (hits == 0) continue
            val i = (py * width + px) * 4
            // Values from 128 to 255 become negative bytes, but their bit patterns are preserved.
            out[i] = (rSum / hits).toByte()
            out[i + 1] = (gSum / hits).toByte()
            out[i + 2] = (bSum / hits).toByte()
            // One covered sample gives alpha 63, and all four give 255.
            out[i + 3] = (255 * hits / (samples * samples)).toByte()
        }
    }
    return out
}

/** Fraction, 0..1, of [reference] covered by [available]. */
fun coverageOf(reference: GamutPolygon, available: GamutPolygon): Double {
    val whole = reference.area
    // A degenerate reference has no area to divide by and reports zero coverage.
    if (whole < 1e-12) return 0.0
    return (GamutPolygon.clip(reference, available).area / whole).coerceIn(0.0, 1.0)
}

/** The first space in [Standards.all] whose primaries the gamut fully covers, or null. */
fun largestFullyCovered(available: GamutPolygon): ColorSpaceRef? =
    Standards.all.firstOrNull { space ->
        GamutPolygon.of(space).points.all { available.contains(it, tolerance = 1e-6) }
    }
