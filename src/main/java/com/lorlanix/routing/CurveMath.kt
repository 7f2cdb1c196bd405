package com.lorlanix.routing

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

const val MAX_CURVE_SWEEP_DEG = 360.0

/**
 * Distribute a curved run onto real hardware notches.
 *
 * A seam's opening is a whole number of detent steps, where the step is the
 * smallest gap between the distinct [detents].
 *
 * - **[symmetric]** (the default): steps split as evenly as possible across the
 *   seams, with the leftover steps placed mirror-wise ([distribute]).
 * - **[symmetric] = false**: the same even split, with the leftover steps handed
 *   out from the first seam onward.
 *
 * @return per-seam angle snapped to the closest detent, with the achieved sweep.
 */
fun solveCurve(
    targetSweepDeg: Double,
    seamCount: Int,
    detents: List<Double>,
    symmetric: Boolean = true,
): CurveSolution {
    // With no seams nothing can bend, so the target counts as reached only when it is exactly
    // zero.
    if (seamCount <= 0) return CurveSolution(emptyList(), 0.0, targetSweepDeg == 0.0)

    val sorted = detents.distinct().sorted()
    // A single distinct detent leaves no gaps, so step is null.
    val step = sorted.zipWithNext { a, b -> b - a }.filter { it > 1e-9 }.minOrNull()
    if (sorted.isEmpty() || step == null || step <= 0.0) {
        return CurveSolution(List(seamCount) { 0.0 }, 0.0, targetSweepDeg == 0.0)
    }

    // A zero target takes the positive side.
    val sign = if (targetSweepDeg >= 0.0) 1.0 else -1.0
    // Steps available per seam on the side the bend goes.
    val maxStep = if (sign > 0) {
        // Example: detents -10, -5, 0, 5, 10 give step 5, so maxStep is 2 on either side.
        max(0, (sorted.last() / step).roundToInt())
    } else {
        max(0, (-sorted.first() / step).roundToInt())
    }
    // Cap the total turn at a full circle.
    val maxTotalSteps = floor(MAX_CURVE_SWEEP_DEG / step + 1e-9).toInt()
    // Round to the nearest step count, then clamp to what the seams can hold.
    val totalSteps = min((abs(targetSweepDeg) / step).roundToInt(), min(seamCount * maxStep, maxTotalSteps))

    val counts = distribute(totalSteps, seamCount, maxStep, symmetric)
    val angles = counts.map { count ->
        val ideal = count * step * sign
        // Snapping to the nearest detent can move an angle off count * step when the detents are
        // not on that grid.
        sorted.minByOrNull { abs(it - ideal) } ?: ideal
    }
    // Rounding, clamping or snapping all make targetReached false once the sum misses by 1e-6 or
    // more.
    return CurveSolution(angles, angles.sum(), abs(angles.sum() - targetSweepDeg) < 1e-6)
}

/**
 * Distribute [k] single steps across [n] seams, at most [cap] each — as EVENLY as
 * possible (seams within one step). [k] is clamped to [n]·[cap]. When [symmetric],
 * the leftover steps are placed in mirrored pairs and then fanned out from the
 * centre; otherwise they go to the seams in order.
 */
private fun distribute(k: Int, n: Int, cap: Int, symmetric: Boolean): IntArray {
    val c = IntArray(n)
    if (n <= 0 || cap <= 0) return c
    val total = min(k, n * cap)
    // Example: k 7, n 3, cap 3 gives common 2 and one leftover step.
    val common = min(total / n, cap)               // straight base run shared by every seam
    for (i in 0 until n) c[i] = common
    var extra = total - common * n                 // leftover seams, each takes one more step
    if (extra <= 0) return c

    // Insertion order is the hand-out order; the set drops repeated seams so no seam gets two
    // leftover steps.
    val order = LinkedHashSet<Int>()
    if (symmetric) {
        // Mirror pattern: spread extra/2 pairs (t, n-1-t) over the first half.
        val tipTarget = (extra / 2)
        for (i in 0 until tipTarget) {
            // Spreads pair slots over the first half: n 6 and extra 4 give t 0 and 2, so seams 0,
            // 5, 2, 3.
            val t = (((i + 0.5) * maxOf(1, n / 2)) / tipTarget).toInt().coerceIn(0, maxOf(1, n / 2) - 1)
            order.add(t)
            order.add(n - 1 - t)
        }
        // For even n this is the left of the two middle seams.
        if (extra % 2 == 1) order.add((n - 1) / 2)     // odd extra -> centre seam
        // Then fan out from the centre to cover every seam.
        val centre = (n - 1) / 2
        // Adds every seam, so extra always runs out even when pair slots collided.
        for (i in 0..n) {
            for (v in intArrayOf(centre - i, centre + i)) if (v in 0 until n) order.add(v)
        }
    } else {
        order.addAll(0 until n)
    }
    for (idx in order) {
        if (extra == 0) break
        if (c[idx] < cap) { c[idx]++; extra-- }
    }
    return c
}

/** Mean per-seam turn (degrees) below which a curve has no radius. */
private const val CURVE_STRAIGHT_DEG = 0.01

/**
 * Footprint of a curve given its per-seam angles. Walks the tile end points so
 * depth reflects how the curve bulges off the chord, not just the end-to-end span.
 */
fun curveGeometry(panelWidthMM: Double, angles: List<Double>): CurveGeometry {
    val tiles = angles.size + 1
    val developed = tiles * panelWidthMM
    val sweep = angles.sum()
    if (panelWidthMM <= 0.0 || angles.isEmpty()) {
        return CurveGeometry(sweep, developed, developed, 0.0, null)
    }

    // Starting at minus half the sweep makes the end heading plus half the sweep.
    var heading = -sweep / 2.0 * PI / 180.0
    val px = DoubleArray(tiles + 1)
    val py = DoubleArray(tiles + 1)
    px[0] = 0.0; py[0] = 0.0
    var x = 0.0; var y = 0.0
    for (k in 0 until tiles) {
        x += cos(heading) * panelWidthMM
        y += sin(heading) * panelWidthMM
        px[k + 1] = x; py[k + 1] = y
        // Turns come between tiles, so the last tile adds no turn.
        if (k < angles.size) heading += angles[k] * PI / 180.0
    }

    val chord = hypot(px[tiles] - px[0], py[tiles] - py[0])
    val cx = px[tiles] - px[0]
    val cy = py[tiles] - py[0]
    val cl = hypot(cx, cy)
    var depth = 0.0
    // When the ends meet there is no chord line, and depth stays 0.
    if (cl > 1e-9) {
        for (k in 0..tiles) {
            // Cross product over chord length is each point's perpendicular distance from the
            // chord.
            val d = abs(cx * (py[k] - py[0]) - cy * (px[k] - px[0])) / cl
            if (d > depth) depth = d
        }
    }

    val meanAbs = abs(sweep) / angles.size
    val radius = if (meanAbs > CURVE_STRAIGHT_DEG) {
        // One tile is a chord of angle meanAbs: width 100 at 10 degrees gives 100 / (2 sin 5°) ≈
        // 574 mm.
        panelWidthMM / (sin(meanAbs * PI / 360.0) * 2.0)
    } else null

    return CurveGeometry(sweep, developed, chord, depth, radius)
}

/**
 * Polyline along a curve, starting at the origin, one point per step. With
 * [intra] the steps are half a panel wide and each angle turns before its step;
 * otherwise each full-panel step is followed by the next seam's turn. Returned in mm.
 */
fun curvePolyline(panelWidthMM: Double, angles: List<Double>, intra: Boolean = false): List<Pair<Double, Double>> {
    if (angles.isEmpty() || panelWidthMM <= 0.0) return emptyList()
    val width = if (intra) panelWidthMM / 2.0 else panelWidthMM
    val sweep = angles.sum()
    val pts = ArrayList<Pair<Double, Double>>(angles.size + 2)
    var heading = -sweep / 2.0 * PI / 180.0
    var x = 0.0; var y = 0.0
    pts.add(0.0 to 0.0)
    // Turns come before each half step here, so there is one point per angle plus the origin.
    if (intra) {
        for (angle in angles) {
            heading += angle * PI / 180.0
            x += cos(heading) * width
            y += sin(heading) * width
            pts.add(x to y)
        }
    } else {
        val n = angles.size + 1
        for (k in 0 until n) {
            x += cos(heading) * width
            y += sin(heading) * width
            pts.add(x to y)
            if (k < angles.size) heading += angles[k] * PI / 180.0
        }
    }
    return pts
}

// ---- Collision detection ----------------------------------------------------

private fun ccw(a: Pair<Double, Double>, b: Pair<Double, Double>, c: Pair<Double, Double>): Double =
    (b.first - a.first) * (c.second - a.second) - (b.second - a.second) * (c.first - a.first)

private fun segmentsCross(p1: Pair<Double, Double>, p2: Pair<Double, Double>,
                          p3: Pair<Double, Double>, p4: Pair<Double, Double>): Boolean {
    val d1 = ccw(p3, p4, p1); val d2 = ccw(p3, p4, p2)
    val d3 = ccw(p1, p2, p3); val d4 = ccw(p1, p2, p4)
    // Strict signs mean touching or collinear segments do not count as crossing.
    return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) &&
           ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))
}

/** True if any pair of the polyline's non-adjacent edges cross. */
fun curveSelfIntersects(pts: List<Pair<Double, Double>>): Boolean {
    val n = pts.size - 1
    // Starting at i + 2 skips the neighbouring edge, which always shares an end point.
    for (i in 0 until n) for (j in i + 2 until n) {
        if (segmentsCross(pts[i], pts[i + 1], pts[j], pts[j + 1])) return true
    }
    return false
}

/**
 * True when the curve collides: the total turn goes past a full circle, or the
 * curve's polyline crosses itself.
 */
fun curveAnglesCollide(panelWidthMM: Double, angles: List<Double>, intra: Boolean = false): Boolean {
    // The 1e-6 lets an exact full circle pass.
    if (abs(angles.sum()) > MAX_CURVE_SWEEP_DEG + 1e-6) return true
    return curveSelfIntersects(curvePolyline(panelWidthMM, angles, intra))
}

// ---- Intra-panel curve ------------------------------------------------------

/**
 * Solve an intra-panel curve: N tiles bent with TWO seams per tile, all on the
 * same [detents]. Delegates to [solveCurve] with seamCount = N * 2 so the same
 * distribution (symmetric or in order) applies across both seams of each tile.
 */
fun solveCurveIntra(
    targetSweepDeg: Double,
    tileCount: Int,
    detents: List<Double>,
    symmetric: Boolean = true,
): CurveSolution = solveCurve(targetSweepDeg, tileCount * 2, detents, symmetric)

/**
 * Geometry of an intra-panel curve. [edges] holds two angles per tile.
 * Same approach as [curveGeometry] but walked in half-panel-width steps.
 */
fun curveGeometryIntra(panelWidthMM: Double, edges: List<Double>): CurveGeometry {
    // An odd trailing edge is dropped from the tile count.
    val tiles = edges.size / 2
    val developed = tiles * panelWidthMM
    val sweep = edges.sum()
    if (panelWidthMM <= 0.0 || edges.isEmpty()) {
        return CurveGeometry(sweep, developed, developed, 0.0, null)
    }
    val hw = panelWidthMM / 2.0
    val px = DoubleArray(edges.size + 1)
    val py = DoubleArray(edges.size + 1)
    var heading = -sweep / 2.0 * PI / 180.0; var x = 0.0; var y = 0.0
    for (i in edges.indices) {
        heading += edges[i] * PI / 180.0
        x += cos(heading) * hw; y += sin(heading) * hw
        px[i + 1] = x; py[i + 1] = y
    }
    val cx = px[edges.size] - px[0]; val cy = py[edges.size] - py[0]
    val chord = hypot(cx, cy); val cl = hypot(cx, cy); var depth = 0.0
    if (cl > 1e-9) for (i in px.indices) {
        val d = abs(cx * (py[i] - py[0]) - cy * (px[i] - px[0])) / cl
        if (d > depth) depth = d
    }
    val meanAbs = abs(sweep) / edges.size
    // Each half-panel step is one chord here, so the radius uses hw.
    val radius = if (meanAbs > CURVE_STRAIGHT_DEG) hw / (sin(meanAbs * PI / 360.0) * 2.0) else null
    return CurveGeometry(sweep, developed, chord, depth, radius)
}
