/*
 * Builds colour-space conversion matrices, converts XYZ to CIELAB and measures colour differences
 * between Lab values. rgbToXyz inverts a chromaticity matrix built from the primaries and then
 * scales its columns so that RGB white maps to the given white. toLab normalises XYZ by a
 * reference white before applying labF. deltaE2000 relies on the private helpers hp, toRadians and
 * pow7.
 */
package com.lorlanix.color

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cbrt
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Builds the RGB -> XYZ matrix for a set of primaries scaled to the [white] point (Y = luminance).
 * Returns null if a primary has y <= 0 or the primaries matrix is singular.
 */
fun rgbToXyz(red: Chromaticity, green: Chromaticity, blue: Chromaticity, white: XYZ): Mat3? {
    // Each column is one primary's XYZ at Y = 1, in the form x/y, 1, z/y. A zero y here gives an
    // infinite or NaN entry rather than an exception, and the check below then returns null.
    val m = Mat3(
        listOf(
            listOf(red.x / red.y, green.x / green.y, blue.x / blue.y),
            listOf(1.0, 1.0, 1.0),
            listOf(red.z / red.y, green.z / green.y, blue.z / blue.y),
        ),
    )
    val denominators = listOf(red.y, green.y, blue.y)
    if (denominators.any { it <= 0.0 }) return null
    val inverse = m.inverse() ?: return null
    // Gives the luminance of each primary such that their columns, summed, reproduce white.
    val scale = inverse * white
    return m * Mat3(
        listOf(
            listOf(scale.x, 0.0, 0.0),
            listOf(0.0, scale.y, 0.0),
            listOf(0.0, 0.0, scale.z),
        ),
    )
}

/**
 * The threshold (6/29)^3 is about 0.008856. At that ratio the linear branch gives (8 + 16) / 116 =
 * 6/29, so both branches meet.
 */
private fun labF(ratio: Double): Double =
    if (ratio > 6.0 / 29.0 * (6.0 / 29.0) * (6.0 / 29.0)) {
        cbrt(ratio)
    } else {
        (903.2962962962963 * ratio + 16.0) / 116.0
    }

fun XYZ.toLab(whiteRef: XYZ): Lab {
    // A non-positive white component would make the division meaningless, so black Lab is returned
    // instead.
    if (whiteRef.x <= 0.0 || whiteRef.y <= 0.0 || whiteRef.z <= 0.0) return Lab(0.0, 0.0, 0.0)
    val fx = labF(x / whiteRef.x)
    val fy = labF(y / whiteRef.y)
    val fz = labF(z / whiteRef.z)
    // Example: XYZ equal to the white gives fx = fy = fz = 1, so L = 100 and a = b = 0.
    return Lab(116.0 * fy - 16.0, 500.0 * (fx - fy), 200.0 * (fy - fz))
}

/** Simple Euclidean distance in CIELAB. */
fun deltaE76(a: Lab, b: Lab): Double {
    val dl = a.l - b.l
    val da = a.a - b.a
    val db = a.b - b.b
    return sqrt(dl * dl + da * da + db * db)
}

/** CIEDE2000 colour difference. */
fun deltaE2000(s1: Lab, s2: Lab): Double {
    val c1 = sqrt(s1.a * s1.a + s1.b * s1.b)
    val c2 = sqrt(s2.a * s2.a + s2.b * s2.b)
    val cBar = (c1 + c2) / 2.0
    // When cBar is 0, g is 0.5, which stretches a* most for near-neutral colours.
    val g = 0.5 * (1.0 - sqrt(cBar.pow7() / (cBar.pow7() + 25.0.pow7())))
    val a1p = (1.0 + g) * s1.a
    val a2p = (1.0 + g) * s2.a
    val c1p = sqrt(a1p * a1p + s1.b * s1.b)
    val c2p = sqrt(a2p * a2p + s2.b * s2.b)
    val h1p = hp(a1p, s1.b)
    val h2p = hp(a2p, s2.b)

    val dLp = s2.l - s1.l
    val dCp = c2p - c1p
    // Wraps the hue difference into -180..180. For example, h1 = 350 and h2 = 10 give -340, plus
    // 360 = 20.
    val dhp = if (c1p * c2p == 0.0) {
        0.0
    } else if (abs(h2p - h1p) <= 180.0) {
        h2p - h1p
    } else if (h2p - h1p > 180.0) {
        h2p - h1p - 360.0
    } else {
        h2p - h1p + 360.0
    }
    val dHp = 2.0 * sqrt(c1p * c2p) * sin((dhp / 2.0).toRadians())

    val lBarP = (s1.l + s2.l) / 2.0
    val cBarP = (c1p + c2p) / 2.0
    // The last branch handles h1 = 350 and h2 = 10: their sum of 360 is not below 360, so the mean
    // hue is 0.
    val hBarP = if (c1p * c2p == 0.0) {
        h1p + h2p
    } else if (abs(h1p - h2p) <= 180.0) {
        (h1p + h2p) / 2.0
    } else if (h1p + h2p < 360.0) {
        (h1p + h2p + 360.0) / 2.0
    } else {
        (h1p + h2p - 360.0) / 2.0
    }

    val t = 1.0 -
        0.17 * cos((hBarP - 30.0).toRadians()) +
        0.24 * cos((2.0 * hBarP).toRadians()) +
        0.32 * cos((3.0 * hBarP + 6.0).toRadians()) -
        0.20 * cos((4.0 * hBarP - 63.0).toRadians())
    val rot = 30.0 * exp(-(((hBarP - 275.0) / 25.0) * ((hBarP - 275.0) / 25.0)))
    val rc = 2.0 * sqrt(cBarP.pow7() / (cBarP.pow7() + 25.0.pow7()))
    val sl = 1.0 + ((lBarP - 50.0) * (lBarP - 50.0) * 0.015) / sqrt((lBarP - 50.0) * (lBarP - 50.0) + 20.0)
    val sc = 1.0 + 0.045 * cBarP
    val sh = 1.0 + 0.015 * cBarP * t
    val rt = -rc * sin((2.0 * rot).toRadians())

    return sqrt(
        (dLp / sl).let { it * it } +
            (dCp / sc).let { it * it } +
            (dHp / sh).let { it * it } +
            rt * (dCp / sc) * (dHp / sh),
    )
}

private fun hp(a: Double, b: Double): Double =
    if (a == 0.0 && b == 0.0) {
        0.0
    } else {
        // Converts to degrees and moves negative angles into 0..360, so -90 becomes 270.
        val angle = (atan2(b, a) / 0.017453292519943295).let { if (it < 0.0) it + 360.0 else it }
        angle
    }

private fun Double.toRadians(): Double = this * 0.017453292519943295

private fun Double.pow7(): Double {
    val cube = this * this * this
    // Computes x^3 * x^3 * x = x^7 without calling pow.
    return cube * cube * this
}
