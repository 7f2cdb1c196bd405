/*
 * Holds one wall's correction result: tier, optional matrix, channel gains and gamma, brightness
 * given up, notes.
 */
package com.lorlanix.color

data class WallCorrection(
    val wallId: String,
    val wallName: String,
    val tier: CorrectionTier,
    val matrix: Mat3?,
    val reachable: Boolean,
    val channelGain: Triple<Double, Double, Double>?,
    val gammaAdjustment: Double?,
    val brightnessGivenUpPercent: Int,
    val notes: List<String>,
)
