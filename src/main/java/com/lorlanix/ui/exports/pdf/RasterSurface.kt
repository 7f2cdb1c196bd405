package com.lorlanix.ui.exports.pdf

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp

/**
 * A headless Compose raster surface backed by an [ImageBitmap].
 *
 * Compose's `DrawScope` does not natively offer `BASELINE`-anchored text, so
 * [drawString] produces baseline behaviour externally: it measures the layout
 * with a [TextMeasurer] to obtain the first baseline and then subtracts it
 * from the y coordinate before handing off to `drawText`. The density is held
 * at 1.0, so one sp equals one pixel.
 */
class RasterSurface(
    val width: Int,
    val height: Int,
    private val text: TextMeasurer
) {
    /**
     * ImageBitmap needs positive dimensions, so a zero size still gets a 1x1 bitmap, while width
     * and height keep the value passed in.
     */
    val bitmap: ImageBitmap = ImageBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1))
    val canvas: Canvas = Canvas(bitmap)
    /**
     * One draw scope is reused by every drawString call.
     */
    private val drawScope = CanvasDrawScope()
    private val density = Density(1f, 1f)

    /** Fills the whole surface with [argb], replacing the existing pixels. */
    fun clear(argb: Int) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), Paint().apply {
            color = Color(argb)
            // Src writes argb as is instead of blending it over the old pixels, so a translucent
            // colour leaves translucent pixels.
            blendMode = BlendMode.Src
        })
    }

    /**
     * Text is laid out on one line with no soft wrap and clipped overflow, so a long string never
     * moves to a second line.
     */
    private fun layout(s: String, px: Float, bold: Boolean): TextLayoutResult =
        this.text.measure(
            text = s,
            style = TextStyle(
                fontSize = px.sp,
                fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                fontFamily = FontFamily.SansSerif
            ),
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            layoutDirection = LayoutDirection.Ltr,
            density = density
        )

    /** Laid-out width of [s] rendered at [px]. */
    fun measureTextWidth(s: String, px: Float, bold: Boolean = false): Float {
        // An empty string takes no space, so no layout is run.
        if (s.isEmpty()) return 0f
        return layout(s, px, bold).multiParagraph.getLineWidth(0)
    }

    /**
     * Draws [s] so that its baseline sits at [baselineY] and its left edge
     * at [x].
     */
    fun drawString(
        s: String,
        x: Float,
        baselineY: Float,
        px: Float,
        argb: Int,
        bold: Boolean = false
    ) {
        if (s.isEmpty()) return
        val result = layout(s, px, bold)
        drawScope.draw(
            density = density,
            layoutDirection = LayoutDirection.Ltr,
            canvas = canvas,
            size = Size(width.toFloat(), height.toFloat())
        ) {
            // drawText places the top of the layout, so the first baseline is subtracted:
            // baselineY 100 with firstBaseline 14 gives a top of 86.
            drawText(result, color = Color(argb), topLeft = Offset(x, baselineY - result.firstBaseline))
        }
    }

    /** Extracts the rasterized ARGB pixels. */
    fun pixels(): RasterPixels {
        // The buffer is row-major with a stride of width, so pixel (x, y) is at y * width + x.
        val buffer = IntArray(width * height)
        bitmap.readPixels(buffer, 0, 0, width, height)
        return RasterPixels(width, height, buffer)
    }
}
