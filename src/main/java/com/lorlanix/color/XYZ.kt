package com.lorlanix.color

/** CIE 1931 XYZ tristimulus values. */
data class XYZ(val x: Double, val y: Double, val z: Double) {
    operator fun times(k: Double): XYZ = XYZ(x * k, y * k, z * k)
}
