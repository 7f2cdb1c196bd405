package com.lorlanix.color

import kotlin.math.abs

/** A 3×3 matrix given by its three rows. */
data class Mat3(val rows: List<List<Double>>) {

    private operator fun get(r: Int, c: Int): Double = rows[r][c]

    /** This matrix times the column vector ([a], [b], [c]). */
    fun apply(a: Double, b: Double, c: Double): Triple<Double, Double, Double> = Triple(
        this[0, 0] * a + this[0, 1] * b + this[0, 2] * c,
        this[1, 0] * a + this[1, 1] * b + this[1, 2] * c,
        this[2, 0] * a + this[2, 1] * b + this[2, 2] * c,
    )

    operator fun times(v: XYZ): XYZ {
        val (x, y, z) = apply(v.x, v.y, v.z)
        return XYZ(x, y, z)
    }

    operator fun times(o: Mat3): Mat3 =
        Mat3(List(3) { r -> List(3) { c -> (0 until 3).sumOf { k -> this[r, k] * o[k, c] } } })

    /** The inverse by cofactors, or null when the matrix is singular. */
    fun inverse(): Mat3? {
        val c00 = this[1, 1] * this[2, 2] - this[1, 2] * this[2, 1]
        val c01 = this[1, 2] * this[2, 0] - this[1, 0] * this[2, 2]
        val c02 = this[1, 0] * this[2, 1] - this[1, 1] * this[2, 0]
        val det = this[0, 0] * c00 + this[0, 1] * c01 + this[0, 2] * c02
        if (abs(det) < 1e-12 || det.isNaN()) return null
        val c10 = this[0, 2] * this[2, 1] - this[0, 1] * this[2, 2]
        val c11 = this[0, 0] * this[2, 2] - this[0, 2] * this[2, 0]
        val c12 = this[0, 1] * this[2, 0] - this[0, 0] * this[2, 1]
        val c20 = this[0, 1] * this[1, 2] - this[0, 2] * this[1, 1]
        val c21 = this[0, 2] * this[1, 0] - this[0, 0] * this[1, 2]
        val c22 = this[0, 0] * this[1, 1] - this[0, 1] * this[1, 0]
        return Mat3(
            listOf(
                listOf(c00 / det, c10 / det, c20 / det),
                listOf(c01 / det, c11 / det, c21 / det),
                listOf(c02 / det, c12 / det, c22 / det),
            ),
        )
    }
}
