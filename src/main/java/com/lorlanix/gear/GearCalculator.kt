package com.lorlanix.gear

import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall

/**
 * Returns four counts in the fixed order flatSide, flatInner, curvedSide, curvedInner.
 */
fun carbonConnectorCounts(wall: ScreenWall): IntArray {
    val cols = wall.widthPanels
    val rows = wall.heightRows
    if (cols <= 0 || rows <= 0) return intArrayOf(0, 0, 0, 0)
    val stack = wall.rigging == RiggingMethod.FLOOR
    val curved = wall.isCurved
    var flatSide = 0
    var flatInner = 0
    var curvedSide = 0
    var curvedInner = 0
    // The inclusive ranges walk grid points, one more than panels on each axis. For example, a
    // non-floor, flat wall 2 wide and 1 high gives flatSide 1 and flatInner 3 from its 6 points.
    for (row in 0..rows) {
        for (col in 0..cols) {
            val atVerticalEdge = col == 0 || col == cols
            // Interior rows are always side points. The extra side row is the last row for
            // floor-stacked walls and row 0 otherwise.
            val isSidePoint = row in 1 until rows || (if (stack) row == rows else row == 0)
            when {
                atVerticalEdge && row == rows -> {
                    // The last point of each vertical edge is not counted.
                }
                atVerticalEdge -> flatInner++
                isSidePoint && curved -> curvedSide++
                isSidePoint -> flatSide++
                curved -> curvedInner++
                else -> flatInner++
            }
        }
    }
    return intArrayOf(
        flatSide,
        flatInner,
        curvedSide,
        curvedInner,
    )
}
