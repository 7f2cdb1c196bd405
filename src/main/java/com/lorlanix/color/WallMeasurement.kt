package com.lorlanix.color

import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.ln

/**
 * One wall's measured response: the three primaries, white, black, and a grey ramp,
 * plus the conditions they were taken under.
 */
@Serializable
data class WallMeasurement(
    val wallId: String,
    val wallName: String,
    val processorLabel: String,
    val tier: CorrectionTier,
    val red: XyYData,
    val green: XyYData,
    val blue: XyYData,
    val white: XyYData,
    val black: XyYData? = null,
    val grey: List<GreyPoint> = emptyList(),
    val additiveWhiteCheck: XyYData? = null,
    val conditions: MeasurementConditions = MeasurementConditions(),
) {
    val redXy: Chromaticity get() = Chromaticity(red.x, red.y)
    val greenXy: Chromaticity get() = Chromaticity(green.x, green.y)
    val blueXy: Chromaticity get() = Chromaticity(blue.x, blue.y)
    val whiteXy: Chromaticity get() = Chromaticity(white.x, white.y)

    val peakNits: Double get() = white.luminance

    /** The measured gamut triangle this wall represents. */
    val gamut: GamutPolygon get() = GamutPolygon.triangle(redXy, greenXy, blueXy)

    /** The wall's own RGB → XYZ matrix, built from the measured primaries. */
    fun nativeMatrix(): Mat3? = rgbToXyz(redXy, greenXy, blueXy, XyY(white.x, white.y, white.luminance).toXYZ())

    /** Static contrast ratio, or null when black is missing or has no positive luminance. */
    val contrastRatio: Double?
        get() {
            val blk = black ?: return null
            if (blk.luminance <= 0.0) return null
            return white.luminance / blk.luminance
        }

    /**
     * Additivity error: how far the measured white deviates from the sum of the
     * primaries' luminances, as a fraction. 0 = perfectly additive.
     */
    fun additivityError(): Double? {
        val check = additiveWhiteCheck ?: return null
        val sum = red.toXYZ().y + green.toXYZ().y + blue.toXYZ().y
        if (sum <= 0.0) return null
        // Primaries summing to Y = 100 with a measured white of 98 give 0.02, which still passes
        // the default threshold because the comparison is inclusive.
        return abs(check.luminance - sum) / sum
    }

    /**
     * True when the measured primaries+white are additive enough for a 3×3 matrix to
     * be meaningful. Defaults to a 2% luminance-additivity tolerance.
     */
    fun matrixIsSufficient(threshold: Double = 0.02): Boolean {
        // A missing additive-white check counts as sufficient.
        val err = additivityError() ?: return true // no check performed → trust the data
        return err <= threshold
    }

    /**
     * Estimated EOTF exponent from the grey ramp: fits a power curve
     * luminance ≈ (stimulus)^γ by least squares in log-log space. Returns null if the
     * data is insufficient.
     */
    fun estimatedGamma(): Double? {
        // Zero stimulus or luminance has no logarithm, so those points are dropped, as are the
        // ramp ends outside 5..95%.
        val usable = grey.filter { it.stimulusPercent in 5..95 && it.luminance > 0.0 }
        if (usable.size < 3 || white.luminance <= 0.0) return null
        var sx = 0.0; var sy = 0.0; var sxx = 0.0; var sxy = 0.0; var n = 0
        for (g in usable) {
            val xv = g.stimulusPercent / 100.0
            val yv = g.luminance / white.luminance
            if (xv <= 0.0 || yv <= 0.0) continue
            val lx = ln(xv); val ly = ln(yv)
            sx += lx; sy += ly; sxx += lx * lx; sxy += lx * ly; n++
        }
        if (n < 3) return null
        val denom = n * sxx - sx * sx
        // The denominator is zero when every usable point has the same stimulus, so no slope
        // exists.
        if (abs(denom) < 1e-12) return null
        // Slope of the log-log least-squares line. One point at 50% stimulus measuring 0.2176 of
        // white gives ln(0.2176)/ln(0.5) ≈ 2.2.
        return (n * sxy - sx * sy) / denom
    }
}
