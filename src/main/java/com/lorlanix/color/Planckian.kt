package com.lorlanix.color

import kotlin.math.roundToInt

/**
 * The Planckian locus: where blackbody light sources sit on the CIE chart as
 * their colour temperature changes.
 */
object Planckian {

    /** The coolest and warmest illuminants this model is defined across. */
    const val MIN_KELVIN = 1667
    const val MAX_KELVIN = 25000

    /** The white points worth naming on the UI. */
    val LABELLED_KELVIN: List<Int> = listOf(2000, 2500, 3000, 4000, 5000, 6500, 10000, 25000)

    /**
     * CIE chromaticity of the blackbody at [kelvin], or null outside the model's
     * range.
     */
    fun xyOf(kelvin: Int): Chromaticity? {
        val t = kelvin.toDouble()
        // Compared as a double, so both ends are inclusive: 1667 K and 25000 K each yield a point.
        if (t < MIN_KELVIN || t > MAX_KELVIN) return null

        val t2 = t * t
        val t3 = t2 * t
        // x is a cubic in 1/T, with one set of coefficients up to 4000 K and another above it. y
        // is then a cubic in x, split at 2222 K and 4000 K.
        val x = if (t <= 4000) {
            -2.6612390e8 / t3 - 234358.9 / t2 + 877.6956 / t + 0.17991
        } else {
            -3.0258469e9 / t3 + 2.1070379e6 / t2 + 222.6347 / t + 0.24039
        }

        val x2 = x * x
        val x3 = x2 * x
        val y = when {
            t <= 2222 -> -1.1063814 * x3 - 1.34811020 * x2 + 2.18555832 * x - 0.20219683
            t <= 4000 -> -0.9549476 * x3 - 1.37418593 * x2 + 2.09137015 * x - 0.16748867
            else -> 3.0817580 * x3 - 5.87338670 * x2 + 3.75112997 * x - 0.37001483
        }
        return Chromaticity(x, y)
    }

    /** Points along the locus, evenly spaced in **mireds**, for drawing the chart. */
    fun curve(steps: Int = 40): List<PlanckianPoint> {
        return (0..steps).mapNotNull { i ->
            // Mireds run from 40 (25000 K) to about 599.88 (1667 K).
            val mired = 40.0 + 559.880023995201 * i / steps
            val k = (1_000_000.0 / mired).roundToInt()
            xyOf(k)?.let { PlanckianPoint(k, it.x, it.y) }
        }
    }

    /**
     * The Kelvin value, in steps of 10 K from [MIN_KELVIN], whose locus point is
     * nearest to a chromaticity.
     */
    fun nearestKelvin(white: Chromaticity): Int? {
        var bestKelvin: Int? = null
        var bestDistance = Double.MAX_VALUE
        var k = MIN_KELVIN
        while (k <= MAX_KELVIN) {
            val point = xyOf(k)
            if (point != null) {
                val dx = point.x - white.x
                val dy = point.y - white.y
                // Squared distance is enough to rank points. The strict < keeps the coolest Kelvin
                // on a tie, and a NaN input never wins, so null comes back.
                val distance = dx * dx + dy * dy
                if (distance < bestDistance) {
                    bestDistance = distance
                    bestKelvin = k
                }
            }
            // Starting at 1667, the last value tried is 24997, so 25000 itself is never returned.
            k += 10
        }
        return bestKelvin
    }
}
