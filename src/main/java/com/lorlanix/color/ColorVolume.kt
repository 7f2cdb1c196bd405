package com.lorlanix.color

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Geometry of a device RGB cube mapped through a [Mat3] into Lab, for a
 * colour-volume preview.
 *
 * The cube's **six faces** are each subdivided into a [DEFAULT_SUBDIVISIONS]²
 * (or caller-chosen) grid of bilinear patches, sampled along a [perceptual]
 * axis so detail is concentrated toward the dark end. Also provides the twelve
 * cube edges as short segments, the eight corners and an approximate enclosed
 * volume.
 */
object ColorVolume {

    /**
     * Default per-face subdivision: each of the six faces is a `n × n` grid,
     * giving `6·n²` surface patches (384 at the default 8).
     */
    const val DEFAULT_SUBDIVISIONS = 8

    /**
     * The six faces of the cube as bilinear surface patches.
     * [subdivisions] is the per-face grid edge (see [DEFAULT_SUBDIVISIONS]),
     * clamped to 1..32.
     *
     * Sampling is non-linear — dense at the shadows, sparse at the
     * highlights. See [perceptual].
     *
     * @return 6·[subdivisions]² patches (for [DEFAULT_SUBDIVISIONS]: 384).
     */
    fun surfaceOf(
        matrix: Mat3,
        whiteRef: XYZ,
        subdivisions: Int = DEFAULT_SUBDIVISIONS,
    ): List<VolumePatch> {
        // At the upper clamp this gives 6·32² = 6144 patches, each costing five Lab conversions.
        val n = subdivisions.coerceIn(1, 32)
        val out = ArrayList<VolumePatch>()
        // The six cube faces: (fixed axis, its value, plus a flag per face).
        data class Face(val fixed: Int, val value: Double, val flip: Boolean)
        val faces = listOf(
            Face(0, 0.0, false), Face(0, 1.0, true),   // varying (g,b)
            Face(1, 0.0, true),  Face(1, 1.0, false),  // varying (r,b)
            Face(2, 0.0, false), Face(2, 1.0, true),   // varying (r,g)
        )
        for (face in faces) {
            for (i in 0 until n) for (j in 0 until n) {
                // The faces are sampled through `perceptual` rather than
                // linearly, which concentrates patches toward the dark end.
                val u0 = i.toDouble() / n; val u1 = (i + 1.0) / n
                val v0 = j.toDouble() / n; val v1 = (j + 1.0) / n
                // The corners go round the (u, v) cell in one direction, reversed on flipped faces,
                // so all faces share the same winding relative to the outside. Neighbouring patches
                // share exact corner values because they use the same u and v fractions.
                val quad = listOf(u0 to v0, u1 to v0, u1 to v1, u0 to v1)
                    .let { if (face.flip) it.reversed() else it }
                val corners = quad.map { (a, b) ->
                    val (r, g, bl) = rgbAt(face.fixed, face.value, perceptual(a), perceptual(b))
                    labOf(r, g, bl, matrix, whiteRef)
                }
                // Representative colour/centre from the patch mid-point (also a
                // perceptual sample).
                val (rC, gC, bC) = rgbAt(
                    face.fixed, face.value, perceptual((u0 + u1) / 2), perceptual((v0 + v1) / 2),
                )
                val rgb = srgbOf(rC, gC, bC, matrix, whiteRef)
                val centre = labOf(rC, gC, bC, matrix, whiteRef)
                out.add(
                    VolumePatch(corners, rgb, centre),
                )
            }
        }
        return out
    }

    /** One short segment of a cube edge, with its colour and mid-point. */
    data class EdgeSegment(val from: Lab, val to: Lab, val rgb: Int, val centre: Lab)

    /**
     * The twelve edges of the cube as short segments.
     *
     * @param segments sub-segments per edge, clamped to 1..64.
     * @return 12·[segments] segments.
     */
    fun edgesOf(
        matrix: Mat3,
        whiteRef: XYZ,
        segments: Int = 12,
    ): List<EdgeSegment> {
        val n = segments.coerceIn(1, 64)
        // The eight cube corners; the twelve edges are pairs differing in exactly
        // one axis.
        val verts = listOf(
            Triple(0.0, 0.0, 0.0), Triple(1.0, 0.0, 0.0), Triple(0.0, 1.0, 0.0), Triple(0.0, 0.0, 1.0),
            Triple(1.0, 1.0, 0.0), Triple(1.0, 0.0, 1.0), Triple(0.0, 1.0, 1.0), Triple(1.0, 1.0, 1.0),
        )
        val out = ArrayList<EdgeSegment>()
        /**
         * This walks all 28 vertex pairs and keeps the 12 that differ in one axis. For every kept
         * pair, verts[a] has 0 on the varying axis, so t runs from the dark end. Reordering verts
         * can reverse the sample density on some edges.
         */
        for (a in verts.indices) for (b in a + 1 until verts.size) {
            val (ax, ay, az) = verts[a]
            val (bx, by, bz) = verts[b]
            val differing = (if (ax != bx) 1 else 0) + (if (ay != by) 1 else 0) + (if (az != bz) 1 else 0)
            if (differing != 1) continue   // not an edge
            for (k in 0 until n) {
                // Worked example at n = 12: the first segment spans t 0..0.0042 and the last spans
                // 0.826..1, so segments are short near verts[a].
                val t0 = perceptual(k.toDouble() / n)
                val t1 = perceptual((k + 1.0) / n)
                val p0 = edgeAt(verts[a], verts[b], t0)
                val p1 = edgeAt(verts[a], verts[b], t1)
                val pm = Triple((p0.first + p1.first) / 2, (p0.second + p1.second) / 2, (p0.third + p1.third) / 2)
                out.add(
                    EdgeSegment(
                        from = labOf(p0.first, p0.second, p0.third, matrix, whiteRef),
                        to = labOf(p1.first, p1.second, p1.third, matrix, whiteRef),
                        rgb = srgbOf(pm.first, pm.second, pm.third, matrix, whiteRef),
                        centre = labOf(pm.first, pm.second, pm.third, matrix, whiteRef),
                    ),
                )
            }
        }
        return out
    }

    private fun edgeAt(a: Triple<Double, Double, Double>, b: Triple<Double, Double, Double>, t: Double) =
        Triple(a.first + (b.first - a.first) * t, a.second + (b.second - a.second) * t, a.third + (b.third - a.third) * t)

    /** The cube's eight corners in Lab, keyed by primary/secondary label plus black and white. */
    fun cornersOf(matrix: Mat3, whiteRef: XYZ): Map<String, Lab> {
        val c = { r: Double, g: Double, b: Double -> labOf(r, g, b, matrix, whiteRef) }
        // mapOf keeps insertion order, so the keys iterate Black first and White last.
        return mapOf(
            "Black" to c(0.0, 0.0, 0.0), "Red" to c(1.0, 0.0, 0.0), "Green" to c(0.0, 1.0, 0.0),
            "Blue" to c(0.0, 0.0, 1.0), "Yellow" to c(1.0, 1.0, 0.0), "Magenta" to c(1.0, 0.0, 1.0),
            "Cyan" to c(0.0, 1.0, 1.0), "White" to c(1.0, 1.0, 1.0),
        )
    }

    /**
     * The eight cube corners as Labs, each paired with its display colour, so
     * the renderer can draw a dot at every corner.
     * Returns `(lab, sRGB 0xRRGGBB)` pairs.
     */
    fun cornerDotsOf(matrix: Mat3, whiteRef: XYZ): List<Pair<Lab, Int>> {
        // Same vertex order as in edgesOf.
        val cube = listOf(
            Triple(0.0, 0.0, 0.0), Triple(1.0, 0.0, 0.0), Triple(0.0, 1.0, 0.0), Triple(0.0, 0.0, 1.0),
            Triple(1.0, 1.0, 0.0), Triple(1.0, 0.0, 1.0), Triple(0.0, 1.0, 1.0), Triple(1.0, 1.0, 1.0),
        )
        return cube.map { (r, g, b) ->
            labOf(r, g, b, matrix, whiteRef) to srgbOf(r, g, b, matrix, whiteRef)
        }
    }

    /**
     * Approximate volume of [matrix]'s cube in Lab cubic units, summed over a
     * `subdivisions³` grid (clamped to 1..16). Each cell contributes the
     * parallelepiped spanned by its origin corner and its three axis neighbours.
     */
    fun volumeOf(matrix: Mat3, whiteRef: XYZ, subdivisions: Int = 6): Double {
        // Samples here are linear, not perceptual. At the upper clamp this gives 16³ = 4096 cells
        // with four Lab conversions each.
        val g = subdivisions.coerceIn(1, 16)
        val step = 1.0 / g
        var total = 0.0
        for (i in 0 until g) for (j in 0 until g) for (k in 0 until g) {
            val x = i * step; val y = j * step; val z = k * step
            val corner = listOf(
                labOf(x, y, z, matrix, whiteRef),
                labOf(x + step, y, z, matrix, whiteRef),
                labOf(x, y + step, z, matrix, whiteRef),
                labOf(x, y, z + step, matrix, whiteRef),
            )
            // tetVolume returns |det|/6, so multiplying by 6 gives the full parallelepiped |det|.
            // Each cell is treated as linear from its origin corner, and the sign is dropped, so a
            // mirroring matrix still adds positive volume.
            total += tetVolume(corner[0], corner[1], corner[2], corner[3]) * 6.0
        }
        return total
    }

    /**
     * Remap a linear cube coordinate [u] (clamped to [0,1]) onto a
     * **perceptual** axis via `u^2.2`, so evenly spaced inputs are placed more
     * densely toward the dark end of the cube.
     */
    private fun perceptual(u: Double): Double = u.coerceIn(0.0, 1.0).pow(2.2)

    /** A cube face's RGB at two projection axes ([u],[v]) in [0,1]. */
    private fun rgbAt(fixed: Int, fixedValue: Double, u: Double, v: Double): Triple<Double, Double, Double> =
        when (fixed) {
            // Axis 0 is r and 1 is g; any other index is treated as b.
            0 -> Triple(fixedValue, u, v)   // (g, b) vary
            1 -> Triple(u, fixedValue, v)   // (r, b) vary
            else -> Triple(u, v, fixedValue) // (r, g) vary
        }

    private fun labOf(r: Double, g: Double, b: Double, m: Mat3, whiteRef: XYZ): Lab {
        val (x, y, z) = m.apply(r, g, b)
        return XYZ(x, y, z).toLab(whiteRef)
    }

    /** Display sRGB (`0xRRGGBB`) for a device RGB point. */
    private fun srgbOf(r: Double, g: Double, b: Double, m: Mat3, whiteRef: XYZ): Int {
        val (x, y, z) = m.apply(r, g, b)
        // Normalise by the white's Y, then to linear sRGB via the standard
        // XYZ→sRGB matrix.
        val scale = if (whiteRef.y > 0) 1.0 / whiteRef.y else 1.0
        val (lr, lg, lb) = Mat3(
            listOf(
                listOf(3.2404542, -1.5371385, -0.4985314),
                listOf(-0.9692660, 1.8760108, 0.0415560),
                listOf(0.0556434, -0.2040259, 1.0572252),
            ),
        ).apply(x * scale, y * scale, z * scale)
        // Each channel is already within 0..255, so the shifted bytes never overlap.
        return (encodeSrgb(lr) shl 16) or (encodeSrgb(lg) shl 8) or encodeSrgb(lb)
    }

    private fun encodeSrgb(c: Double): Int {
        // Out-of-gamut negatives are clamped first, so pow never receives a negative base and
        // cannot return NaN.
        val v = c.coerceIn(0.0, 1.0)
        // This is the sRGB transfer curve, linear below 0.0031308. Worked example: linear 0.5
        // gives 1.055·0.5^(1/2.4) − 0.055 ≈ 0.735, which becomes 188 of 255.
        val s = if (v <= 0.0031308) v * 12.92 else 1.055 * v.pow(1.0 / 2.4) - 0.055
        return (s.coerceIn(0.0, 1.0) * 255).roundToInt()
    }

    /** Unsigned tetrahedron volume from points [a],[b],[c],[d]. */
    private fun tetVolume(a: Lab, b: Lab, c: Lab, d: Lab): Double {
        // Axes are taken in (a, L, b) order; abs makes the order irrelevant.
        val ax = b.a - a.a; val ay = b.l - a.l; val az = b.b - a.b
        val bx = c.a - a.a; val by = c.l - a.l; val bz = c.b - a.b
        val cx = d.a - a.a; val cy = d.l - a.l; val cz = d.b - a.b
        return abs(
            ax * (by * cz - bz * cy) - ay * (bx * cz - bz * cx) + az * (bx * cy - by * cx),
        ) / 6.0
    }
}
