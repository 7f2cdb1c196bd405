/*
 * Builds Compose paints for filled and stroked drawing and turns an x, y, width, height box into a
 * Rect; each paint call creates a fresh Paint, so changing one leaves the others untouched.
 */
@file:JvmName("RasterSurfaceKt")

package com.lorlanix.ui.exports.pdf

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect

fun fillPaint(argb: Int, antiAlias: Boolean = false): Paint =
    Paint().apply {
        color = Color(argb)
        this.isAntiAlias = antiAlias
    }

fun strokePaint(
    argb: Int,
    width: Float,
    antiAlias: Boolean = false,
    dash: FloatArray? = null
): Paint = Paint().apply {
    color = Color(argb)
    style = PaintingStyle.Stroke
    strokeWidth = width
    this.isAntiAlias = antiAlias
    if (dash != null) {
        // Phase 0 starts the on/off pattern at the start of the path, so floatArrayOf(4f, 2f)
        // draws 4 px, skips 2, and repeats.
        pathEffect = PathEffect.dashPathEffect(dash, 0f)
    }
}

fun rectXYWH(x: Float, y: Float, w: Float, h: Float): Rect =
    Rect(left = x, top = y, right = x + w, bottom = y + h)
