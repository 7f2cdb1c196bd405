/*
 * Bundles brick placements, row bounds, scale, band and column count for drawing.
 */
package com.lorlanix.ui.exports.pdf

import com.lorlanix.models.BrickFrameSystem

internal class BrickDrawGeom(
    val layout: List<BrickFrameSystem.Placement>,
    val minRow: Int,
    val maxRow: Int,
    val scale: Float,
    val band: Float,
    val totalCols: Int
) {
    /**
     * A band of 12 gives bars 9 thick.
     */
    val barThick: Float get() = band - 3f
}
