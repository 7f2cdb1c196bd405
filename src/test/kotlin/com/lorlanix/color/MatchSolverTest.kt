/*
 * Checks that the matching solver picks one colour target for two walls and derives each wall's
 * correction from it. The wall helper builds one measurement per wall. Both walls share the same
 * white chromaticity, and red, green and blue carry 20, 70 and 10 percent of the white nits. So
 * the walls differ only in their red and green primaries and their peak brightness.
 */
package com.lorlanix.color

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MatchSolverTest {

    private fun wall(id: String, red: Pair<Double, Double>, green: Pair<Double, Double>, nits: Double) =
        WallMeasurement(
            wallId = id, wallName = id, processorLabel = "P", tier = CorrectionTier.LUT,
            red = XyYData(red.first, red.second, nits * 0.2),
            green = XyYData(green.first, green.second, nits * 0.7),
            blue = XyYData(0.15, 0.06, nits * 0.1),
            white = XyYData(0.3127, 0.3290, nits),
        )

    @Test fun twoWallsWiderThanRec709MatchToRec709AtTheDimmerWall() {
        val a = wall("A", 0.68 to 0.32, 0.265 to 0.69, 1500.0)
        val b = wall("B", 0.66 to 0.33, 0.28 to 0.65, 1200.0)

        val r = MatchSolver.solve(listOf(a, b))!!

        assertEquals("Rec.709", r.target.basedOn)
        assertEquals(1164.0, r.target.peakNits, 1e-9)
        assertEquals("B", r.brightnessLimitedBy)
        assertEquals("B", r.gamutLimitedBy)
        assertEquals("green", r.limitingPrimary)
        assertEquals(1.0, r.coverage.getValue("Rec.709"), 1e-9)
        assertTrue(r.corrections.all { it.reachable })
        val ca = r.corrections[0]
        // Wall A runs at 1164 of its 1500 nits, which is 0.776 of full, so it gives up 22.4
        // percent, reported as 22.
        assertEquals(22, ca.brightnessGivenUpPercent)
        // Same white chromaticity on wall and target: equal gains, and white is driven at 1164/1500.
        val (gr, gg, gb) = ca.channelGain!!
        assertEquals(1.0, gr, 1e-9); assertEquals(1.0, gg, 1e-9); assertEquals(1.0, gb, 1e-9)
        assertEquals(0.776, ca.matrix!!.apply(1.0, 1.0, 1.0).second, 1e-9)
    }
}
