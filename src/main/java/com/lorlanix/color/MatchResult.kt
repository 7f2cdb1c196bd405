package com.lorlanix.color

/**
 * The result of solving a match across all walls.
 */
data class MatchResult(
    val target: MatchTarget,
    val corrections: List<WallCorrection>,
    val commonGamut: GamutPolygon,
    val coverage: Map<String, Double>,
    val gamutLimitedBy: String?,
    val brightnessLimitedBy: String?,
    val limitingPrimary: String?,
    val warnings: List<String>,
    val anyWallNeedsLut: Boolean,
)
