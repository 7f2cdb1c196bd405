package com.lorlanix.color

import kotlin.math.abs
import kotlin.math.sqrt

/** A polygon in the xy chromaticity plane, its corners in order. */
data class GamutPolygon(val points: List<Chromaticity>) {

    /** Enclosed area in xy units (shoelace formula). */
    val area: Double get() = abs(signedArea(points))

    /** True when fewer than three corners or no area is left. */
    val isEmpty: Boolean get() = points.size < 3 || area < 1e-12

    /** True when [p] is inside, or within [tolerance] of an edge. */
    fun contains(p: Chromaticity, tolerance: Double): Boolean {
        if (points.size < 3) return false
        var inside = false
        for (i in points.indices) {
            val a = points[i]
            val b = points[(i + 1) % points.size]
            if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside
            }
            if (distanceToSegment(p, a, b) <= tolerance) return true
        }
        return inside
    }

    companion object {

        fun triangle(red: Chromaticity, green: Chromaticity, blue: Chromaticity) =
            GamutPolygon(listOf(red, green, blue))

        fun of(space: ColorSpaceRef) = GamutPolygon(space.triangle)

        /** The part every polygon shares; empty for an empty list. */
        fun common(polygons: List<GamutPolygon>): GamutPolygon =
            if (polygons.isEmpty()) GamutPolygon(emptyList()) else polygons.reduce { acc, p -> clip(acc, p) }

        /** [subject] clipped to the convex [clipper] (Sutherland–Hodgman). */
        fun clip(subject: GamutPolygon, clipper: GamutPolygon): GamutPolygon {
            val edges = distinct(clipper.points)
            val orientation = signedArea(edges)
            if (edges.size < 3 || orientation == 0.0) return GamutPolygon(emptyList())
            val s = if (orientation > 0) 1.0 else -1.0
            var output = subject.points
            for (i in edges.indices) {
                if (output.isEmpty()) break
                val a = edges[i]
                val b = edges[(i + 1) % edges.size]
                val input = output
                output = ArrayList()
                for (j in input.indices) {
                    val cur = input[j]
                    val prev = input[(j - 1 + input.size) % input.size]
                    val sc = side(a, b, cur) * s
                    val sp = side(a, b, prev) * s
                    if (sc >= 0) {
                        if (sp < 0) output += intersect(prev, cur, sp, sc)
                        output += cur
                    } else if (sp >= 0) {
                        output += intersect(prev, cur, sp, sc)
                    }
                }
            }
            return GamutPolygon(distinct(output))
        }

        /** Drops corners that repeat their predecessor (rounding leaves such near-repeats). */
        private fun distinct(p: List<Chromaticity>): List<Chromaticity> {
            val out = ArrayList<Chromaticity>()
            for (c in p) {
                val last = out.lastOrNull()
                if (last == null || abs(last.x - c.x) > 1e-12 || abs(last.y - c.y) > 1e-12) out += c
            }
            while (out.size > 1 && abs(out.first().x - out.last().x) <= 1e-12 && abs(out.first().y - out.last().y) <= 1e-12) {
                out.removeAt(out.lastIndex)
            }
            return out
        }

        private fun signedArea(p: List<Chromaticity>): Double {
            var sum = 0.0
            for (i in p.indices) {
                val a = p[i]
                val b = p[(i + 1) % p.size]
                sum += a.x * b.y - b.x * a.y
            }
            return sum / 2.0
        }

        private fun side(a: Chromaticity, b: Chromaticity, p: Chromaticity) =
            (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x)

        private fun intersect(p: Chromaticity, q: Chromaticity, sp: Double, sq: Double): Chromaticity {
            val t = sp / (sp - sq)
            return Chromaticity(p.x + (q.x - p.x) * t, p.y + (q.y - p.y) * t)
        }

        private fun distanceToSegment(p: Chromaticity, a: Chromaticity, b: Chromaticity): Double {
            val dx = b.x - a.x
            val dy = b.y - a.y
            val len2 = dx * dx + dy * dy
            val t = if (len2 == 0.0) 0.0 else (((p.x - a.x) * dx + (p.y - a.y) * dy) / len2).coerceIn(0.0, 1.0)
            val ex = a.x + dx * t - p.x
            val ey = a.y + dy * t - p.y
            return sqrt(ex * ex + ey * ey)
        }
    }
}
