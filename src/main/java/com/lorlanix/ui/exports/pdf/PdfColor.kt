/*
 * Holds an RGB color as 0-255 integers, exposing each channel divided by 255 through fmt;
 * companion helpers clamp grays and unpack packed integers.
 */
package com.lorlanix.ui.exports.pdf

/** An RGB color (0-255 components). */
class PdfColor(val red: Int, val green: Int, val blue: Int) {
    val r get() = fmt(red / 255f)
    val g get() = fmt(green / 255f)
    val b get() = fmt(blue / 255f)

    companion object {
        val BLACK = PdfColor(0, 0, 0)
        val WHITE = PdfColor(255, 255, 255)
        val GRAY = PdfColor(128, 128, 128)
        val DARK_GRAY = PdfColor(64, 64, 64)
        // Gray 0.5 yields 127 per channel after truncation.
        fun gray(g: Float): PdfColor { val v = (g * 255).toInt().coerceIn(0, 255); return PdfColor(v, v, v) }
        // 0xFF8000 unpacks to 255, 128, 0.
        fun rgb(rgb: Int): PdfColor = PdfColor((rgb shr 16) and 0xFF, (rgb shr 8) and 0xFF, rgb and 0xFF)
    }
}
