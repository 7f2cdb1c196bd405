package com.lorlanix.routing

/** Derived footprint of a curve. */
data class CurveGeometry(
    /** Exact sum of the seams' angles (degrees). */
    val sweepDeg: Double,
    /** Arc length along the curve: tiles × panel width. */
    val developedWidthMM: Double,
    /** Straight-line end-to-end span of the curve. */
    val chordMM: Double,
    /** Widest bulge of the curve off the chord line. */
    val depthMM: Double,
    /** Constant-cant radius = panelWidth / (2·sin(meanAngle/2)); null when essentially straight. */
    val radiusMM: Double?,
)
