package com.lorlanix.color

/** CIE xyY: chromaticity [x], [y] and luminance Y. */
data class XyY(val x: Double, val y: Double, val luminance: Double) {
    /** X = xY/y, Z = (1 − x − y)Y/y. */
    fun toXYZ(): XYZ = XYZ(x * luminance / y, luminance, (1.0 - x - y) * luminance / y)
}
