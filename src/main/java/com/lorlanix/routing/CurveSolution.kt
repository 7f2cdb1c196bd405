package com.lorlanix.routing

/**
 * One solved curve row: per-seam angles plus the sweep they actually add up to,
 * and whether that matches the requested target.
 */
data class CurveSolution(
    val angles: List<Double>,
    val achievedSweepDeg: Double,
    val targetReached: Boolean,
)
