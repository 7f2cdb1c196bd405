package com.lorlanix.models

import kotlin.math.roundToInt

fun placePreview(
    srcW: Int, srcH: Int, rasterW: Int, rasterH: Int, mode: PreviewFitMode
): PreviewPlacement {
    // Sizes are clamped to 1 so the scale divisions below never divide by zero.
    val sw = srcW.coerceAtLeast(1).toFloat()
    val sh = srcH.coerceAtLeast(1).toFloat()
    val rw = rasterW.coerceAtLeast(1).toFloat()
    val rh = rasterH.coerceAtLeast(1).toFloat()
    return when (mode) {
        PreviewFitMode.STRETCH -> PreviewPlacement(0f, 0f, rw, rh)
        PreviewFitMode.FIT -> {
            // The smaller scale keeps both sides inside. For example, 200x100 in a 100x100 raster
            // gives s=0.5, so 100x50 is placed at y=25.
            val s = minOf(rw / sw, rh / sh)
            centered(rw, rh, sw * s, sh * s)
        }
        PreviewFitMode.CROP -> {
            // The larger scale fills both sides. The same 200x100 source gives s=1, so it is
            // placed at x=-50 and overhangs by 50 on each side.
            val s = maxOf(rw / sw, rh / sh)
            centered(rw, rh, sw * s, sh * s)
        }
        PreviewFitMode.CENTER -> centered(rw, rh, sw, sh)
    }
}

/**
 * Offsets go negative when the image is larger than the raster.
 */
private fun centered(rw: Float, rh: Float, w: Float, h: Float) =
    PreviewPlacement((rw - w) / 2f, (rh - h) / 2f, w, h)

/** The larger of the two axis scales as a rounded percent (`100` = 1:1). */
fun previewScalePercent(p: PreviewPlacement, srcW: Int, srcH: Int): Int =
    (maxOf(if (srcW > 0) p.w / srcW else 1f, if (srcH > 0) p.h / srcH else 1f) * 100f)
        .roundToInt()

/** True when the placed size matches the source size within half a pixel
 *  on both axes. */
fun previewIsPixelPerfect(p: PreviewPlacement, srcW: Int, srcH: Int): Boolean =
    srcW > 0 && srcH > 0 && kotlin.math.abs(p.w - srcW) < 0.5f && kotlin.math.abs(p.h - srcH) < 0.5f

/** The share of the image falling off the raster (`0..100`): 0% = nothing
 *  cropped. */
fun previewCroppedPercent(p: PreviewPlacement, rasterW: Int, rasterH: Int): Int {
    val area = p.w * p.h
    if (area <= 0f) return 0
    val visible = overlapArea(p, rasterW, rasterH)
    return (((area - visible) / area) * 100f).roundToInt().coerceIn(0, 100)
}

/** The share of the raster no image pixel covers (`0..100`). */
fun previewUncoveredPercent(p: PreviewPlacement, rasterW: Int, rasterH: Int): Int {
    val area = rasterW.toFloat() * rasterH
    if (area <= 0f) return 0
    val covered = overlapArea(p, rasterW, rasterH)
    return (((area - covered) / area) * 100f).roundToInt().coerceIn(0, 100)
}

private fun overlapArea(p: PreviewPlacement, rasterW: Int, rasterH: Int): Float {
    // Clamped at zero so disjoint rectangles give no overlap rather than a negative area.
    val ox = (minOf(p.right, rasterW.toFloat()) - maxOf(p.x, 0f)).coerceAtLeast(0f)
    val oy = (minOf(p.bottom, rasterH.toFloat()) - maxOf(p.y, 0f)).coerceAtLeast(0f)
    return ox * oy
}

/** gcd-reduced aspect, or a decimal ratio when either reduced side exceeds 64. */
fun aspectLabel(w: Int, h: Int): String {
    if (w <= 0 || h <= 0) return "—"
    // Euclid's algorithm. For example, 1920x1080 gives g=120, labelled 16:9, while 1366x768
    // reduces to 683:384 and becomes 1.78:1.
    val g = generateSequence(w to h) { (a, b) -> if (b == 0) null else b to a % b }
        .first { it.second == 0 }.first.coerceAtLeast(1)
    val ww = w / g
    val hh = h / g
    if (ww <= 64 && hh <= 64) return "$ww:$hh"
    val ratio = (w.toDouble() / h * 100).roundToInt() / 100.0
    return "$ratio:1"
}

/** The image slice placed over one destination rect, as (source rect in image
 *  pixels, overlap rect in raster pixels). `null` when the rect doesn't meet
 *  the image. */
fun previewSourceSlice(
    p: PreviewPlacement, srcW: Int, srcH: Int, dstX: Float, dstY: Float, dstW: Float, dstH: Float
): Pair<PreviewPlacement, PreviewPlacement>? {
    if (srcW <= 0 || srcH <= 0 || p.w <= 0f || p.h <= 0f || dstW <= 0f || dstH <= 0f) return null
    val x0 = maxOf(dstX, p.x)
    val y0 = maxOf(dstY, p.y)
    val x1 = minOf(dstX + dstW, p.right)
    val y1 = minOf(dstY + dstH, p.bottom)
    if (x1 <= x0 || y1 <= y0) return null
    val overlap = PreviewPlacement(x0, y0, x1 - x0, y1 - y0)
    // The fraction into the placement maps to source pixels. With x=-50, w=200 and a 400-wide
    // source, a destination starting at 0 begins at source x=100.
    val sx = (x0 - p.x) / p.w
    val sy = (y0 - p.y) / p.h
    val sw = srcW.toFloat()
    val sh = srcH.toFloat()
    val source = PreviewPlacement(sx * sw, sy * sh, (x1 - x0) / p.w * sw, (y1 - y0) / p.h * sh)
    return source to overlap
}
