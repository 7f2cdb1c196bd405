package com.lorlanix.color

import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Gamut and luminance-volume math for the xyY gamut viewer. For an xy chromaticity it finds the
 * maximum luminance a panel can show of that colour. The chromaticity is mapped to XYZ and run
 * through the panel's inverse matrix. The brightest channel is then scaled to 1, and the result
 * goes back through the panel-RGB → XYZ matrix (its Y is the peak).
 */
object XyYGamutVolume {

    /** Default number of subdivisions per side of the gamut triangle. */
    const val DEFAULT_GRID = 8

    /**
     * Peak luminance for chromaticity ([x], [y]) given the panel-RGB → XYZ [matrix] and its
     * [inverse]; null when the chromaticity is outside the gamut (any negative channel).
     */
    fun peakNitsAt(matrix: Mat3, inverse: Mat3, x: Double, y: Double): Double? {
        // Guards the divide by y when xyY is turned into XYZ; the horizon of the xy plane has no
        // colour.
        if (y <= 1e-9) return null
        val xyz = XyY(x, y, 1.0).toXYZ()
        val (r, g, b) = inverse.apply(xyz.x, xyz.y, xyz.z)
        // The small tolerance keeps points on the triangle's edges, where one channel is zero up
        // to rounding error.
        if (r < -1e-9 || g < -1e-9 || b < -1e-9) return null
        // Most saturated colour of this chromaticity (max channel → 1); the peak is its luminance.
        val m = max(r, max(g, b))
        // Guards the divide below; it is reached only when all three channels are about zero.
        if (m <= 1e-12) return null
        val probeScale = 1.0 / m
        // The second component of the result is Y, the luminance.
        return matrix.apply(r * probeScale, g * probeScale, b * probeScale).second
    }

    /**
     * The gamut ceiling surface: the gamut triangle split into a [grid]-sided barycentric mesh,
     * each cell a quad (or a triangle on the diagonal edge) of peak-luminance points.
     */
    fun ceiling(space: ColorSpaceRef, matrix: Mat3, grid: Int = DEFAULT_GRID): List<CeilingQuad> {
        val inverse = matrix.inverse() ?: return emptyList()
        // The mesh always has 2 to 48 cells per side, whatever grid is passed.
        val n = grid.coerceIn(2, 48)

        // Point at barycentric weights (a, b, 1 − a − b) of the red, green and blue primaries.
        fun pointAt(a: Double, b: Double): CeilingPoint? {
            val c = 1.0 - a - b
            if (c < -1e-9) return null
            val x = space.red.x * a + space.green.x * b + space.blue.x * c
            val y = space.red.y * a + space.green.y * b + space.blue.y * c
            val nits = peakNitsAt(matrix, inverse, x, y) ?: return null
            return CeilingPoint(x, y, nits, srgbAt(matrix, inverse, x, y))
        }

        val quads = ArrayList<CeilingQuad>()
        for (i in 0 until n) {
            // j < n − i keeps the lower-left corner inside the triangle (a + b ≤ 1). On the last
            // cell of a row, p11 falls outside and pointAt returns null, so that cell becomes a
            // triangle. With n = 8 this gives 36 cells: 28 quads and 8 triangles.
            for (j in 0 until n - i) {
                val a0 = i.toDouble() / n
                val b0 = j.toDouble() / n
                val p00 = pointAt(a0, b0)
                val a1 = (i + 1.0) / n
                val p10 = pointAt(a1, b0)
                val b1 = (j + 1.0) / n
                val p01 = pointAt(a0, b1)
                val p11 = pointAt(a1, b1)
                // A cell is dropped when any of its three lower corners is outside the gamut.
                if (p00 != null && p10 != null && p01 != null) {
                    quads += if (p11 != null) {
                        CeilingQuad(listOf(p00, p10, p11, p01))
                    } else {
                        CeilingQuad(listOf(p00, p10, p01))
                    }
                }
            }
        }
        return quads
    }

    /**
     * The gamut's side walls: each triangle edge split into [grid] segments, each a quad from the
     * ceiling down to [floorNits].
     */
    fun walls(space: ColorSpaceRef, matrix: Mat3, floorNits: Double, grid: Int = DEFAULT_GRID): List<List<CeilingPoint>> {
        val inverse = matrix.inverse() ?: return emptyList()
        val n = grid.coerceIn(2, 48)
        val corners = listOf(space.red, space.green, space.blue)

        fun at(from: Chromaticity, to: Chromaticity, t: Double): CeilingPoint? {
            val x = from.x + (to.x - from.x) * t
            val y = from.y + (to.y - from.y) * t
            val nits = peakNitsAt(matrix, inverse, x, y) ?: return null
            return CeilingPoint(x, y, nits, srgbAt(matrix, inverse, x, y))
        }

        val walls = ArrayList<List<CeilingPoint>>()
        for (k in corners.indices) {
            val from = corners[k]
            // The modulo wraps from blue back to red, so all three edges are covered: up to 3·n
            // quads.
            val to = corners[(k + 1) % corners.size]
            for (i in 0 until n) {
                val t1 = (i + 1.0) / n
                // A segment is skipped when either of its endpoints is outside the gamut.
                val p0 = at(from, to, i.toDouble() / n) ?: continue
                val p1 = at(from, to, t1) ?: continue
                // Corners run top p0, top p1, floor p1, floor p0, so the quad's outline is a
                // closed loop.
                walls += listOf(p0, p1, p1.copy(nits = floorNits), p0.copy(nits = floorNits))
            }
        }
        return walls
    }

    /** Peak points of the red, green and blue primaries and the white point, keyed by name. */
    fun primaryPeaks(space: ColorSpaceRef, matrix: Mat3): Map<String, CeilingPoint> {
        val inverse = matrix.inverse() ?: return emptyMap()

        fun at(name: String, c: Chromaticity): Pair<String, CeilingPoint>? {
            val nits = peakNitsAt(matrix, inverse, c.x, c.y) ?: return null
            return name to CeilingPoint(c.x, c.y, nits, srgbAt(matrix, inverse, c.x, c.y))
        }

        // Out-of-gamut entries are dropped, so the map can hold fewer than four keys.
        return listOfNotNull(
            at("Red", space.red),
            at("Green", space.green),
            at("Blue", space.blue),
            at("White", space.white),
        ).toMap()
    }

    /**
     * Packed 0xRRGGBB sRGB colour of the peak point at ([x], [y]), with the panel white's
     * luminance as Y = 1.
     */
    private fun srgbAt(matrix: Mat3, inverse: Mat3, x: Double, y: Double): Int {
        fun enc(v: Double): Int {
            val c = v.coerceIn(0.0, 1.0)
            // This is the sRGB transfer curve: linear below 0.0031308, power 1/2.4 above.
            val e = if (c <= 0.0031308) c * 12.92 else c.pow(1 / 2.4) * 1.055 - 0.055
            return (e.coerceIn(0.0, 1.0) * 255).roundToInt()
        }

        val xyz = XyY(x, y, 1.0).toXYZ()
        val (r, g, b) = inverse.apply(xyz.x, xyz.y, xyz.z)
        // The clamp only guards the divide; negative channels are not rejected here.
        val m = max(r, max(g, b)).coerceAtLeast(1e-9)
        val (px, py, pz) = matrix.apply(r / m, g / m, b / m)
        // Dividing by the Y of RGB (1, 1, 1) makes the panel's white Y = 1.
        val whiteY = matrix.apply(1.0, 1.0, 1.0).second.coerceAtLeast(1e-9)
        // XYZ → linear sRGB (D65).
        val (lr, lg, lb) = Mat3(
            listOf(
                listOf(3.2404542, -1.5371385, -0.4985314),
                listOf(-0.969266, 1.8760108, 0.041556),
                listOf(0.0556434, -0.2040259, 1.0572252),
            )
        ).apply(px / whiteY, py / whiteY, pz / whiteY)
        return (enc(lr) shl 16) or (enc(lg) shl 8) or enc(lb)
    }
}

/** sRGB colour of chromaticity ([x], [y]) as one packed 0xRRGGBB Int, scaled so the brightest
 * channel is full; 0 when it has no displayable colour. */
fun chromaticitySrgb(x: Double, y: Double): Int {
    if (y <= 1e-6) return 0
    val xyz = XyY(x, y, 1.0).toXYZ()
    // XYZ → linear sRGB (D65).
    val (r, g, b) = Mat3(
        listOf(
            listOf(3.2404542, -1.5371385, -0.4985314),
            listOf(-0.969266, 1.8760108, 0.041556),
            listOf(0.0556434, -0.2040259, 1.0572252),
        )
    ).apply(xyz.x, xyz.y, xyz.z)
    // Negative channels, which sRGB cannot show, are clipped to zero before scaling.
    val rr = r.coerceAtLeast(0.0)
    val gg = g.coerceAtLeast(0.0)
    val bb = b.coerceAtLeast(0.0)
    val peak = max(rr, max(gg, bb))
    if (peak <= 1e-9) return 0

    fun enc(peak: Double, channel: Double): Int {
        // Scaling by the brightest channel keeps the hue and ignores the luminance.
        val c = (channel / peak).coerceIn(0.0, 1.0)
        val e = if (c <= 0.0031308) c * 12.92 else c.pow(1 / 2.4) * 1.055 - 0.055
        return (e.coerceIn(0.0, 1.0) * 255).roundToInt()
    }

    return (enc(peak, rr) shl 16) or (enc(peak, gg) shl 8) or enc(peak, bb)
}

/** Map a luminance in nits to a 0..1 position on a log scale spanning [floorNits, ceilingNits]
 * (at least one decade wide). */
fun logLuminancePosition(
    nits: Double,
    floorNits: Double,
    ceilingNits: Double,
): Double {
    if (nits <= floorNits) return 0.0
    val lo = log10(floorNits.coerceAtLeast(1e-6))
    // The ceiling is raised to at least ten times the floor, so hi > lo whenever the floor is
    // positive. For example, with floor 0.1 and ceiling 1000, lo = −1 and hi = 3, so 10 nits maps
    // to 0.5.
    val hi = log10(ceilingNits.coerceAtLeast(floorNits * 10))
    return ((log10(nits) - lo) / (hi - lo)).coerceIn(0.0, 1.0)
}
