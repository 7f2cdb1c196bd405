/*
 * Formatting helpers and geometry extensions for screen walls. The number formatters turn doubles
 * into short display strings, and toFixed is the shared base for fixed decimals. aspectRatioLabel
 * and panelNumberLabel build labels for a wall's resolution and its panel positions. The
 * List<ScreenWall> extensions skip walls whose isEmpty is true and fold the rest into one bounding
 * size: in pixels from each wall's group offset, in pixels with canvas splits and shifts applied,
 * or in metres and feet by scaling pixel extents to panel counts.
 */
package com.lorlanix.models

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow

fun aspectRatioLabel(widthPx: Int, heightPx: Int): String {
    if (widthPx <= 0 || heightPx <= 0) return "—"
    // Euclid's algorithm for the greatest common divisor; both inputs are positive here, so the
    // result is at least 1.
    val g = run { var a = widthPx; var b = heightPx; while (b != 0) { val t = a % b; a = b; b = t }; a }
    val rw = widthPx / g.coerceAtLeast(1)
    val rh = heightPx / g.coerceAtLeast(1)
    // Reduced terms up to 64 print as a ratio, e.g. 1920x1080 has gcd 120 and gives 16:9, while
    // 1366x768 reduces to 683:384 and falls back to 1.78:1.
    return if (rw <= 64 && rh <= 64) "$rw:$rh"
    else "${(widthPx.toDouble() / heightPx.toDouble()).toFixed(2)}:1"
}

val Double.rounded1: String get() {
    // Uses this file's half-away-from-zero roundToInt, so 2.45 becomes 2.5, and whole results such
    // as 3.0 print as 3.
    val r = (this * 10).roundToInt() / 10.0
    return if (r % 1 == 0.0) r.toInt().toString() else r.toFixed(1)
}

fun Double.toFixed(decimals: Int): String {
    var multiplier = 1L
    repeat(decimals) { multiplier *= 10 }
    // Math.rint rounds halves to the even neighbour, so 0.125 with two decimals becomes 12 and
    // prints 0.12.
    val rounded = Math.rint(this * multiplier).toLong()
    val sign = if (rounded < 0) "-" else ""
    val absVal = Math.abs(rounded)
    return if (decimals == 0) {
        "$sign$absVal"
    } else {
        val whole = absVal / multiplier
        // Padding keeps leading zeros in the fraction: 2.04 with two decimals gives 204, so the
        // whole part is 2 and the fraction is 04.
        val frac = (absVal % multiplier).toString().padStart(decimals, '0')
        "$sign$whole.$frac"
    }
}

val Double.clean: String get() = if (this % 1 == 0.0) toInt().toString() else toFixed(1)

fun ceiledTo(value: Double, decimals: Int): Double {
    val p = 10.0.pow(decimals)
    // Always rounds toward positive infinity, so 1.231 with two decimals becomes 1.24.
    return ceil(value * p) / p
}

fun panelNumberLabel(
    wall: ScreenWall,
    visualRow: Int,
    col: Int,
    groupWalls: List<ScreenWall> = emptyList()
): String {
    val gw = groupWalls.filterNot { it.isEmpty }
    // Unified numbering needs at least two non-empty walls, and only the first one's
    // groupUnifiedMode is checked.
    if (gw.size > 1 && gw.firstOrNull()?.groupUnifiedMode == true) {
        val basePanelW = gw.first().pixelsWide.coerceAtLeast(1)
        val basePanelH = gw.first().pixelsTall.coerceAtLeast(1)
        val minPanelCol = gw.minOf { it.groupPanelCol }
        val minPanelRow = gw.minOf { it.groupPanelRow }
        // Group offsets are divided by the first wall's pixelsWide to give a panel offset, so an
        // offset of 384 above the minimum with 128-pixel panels makes column 0 number 4.
        val colInWall = ((wall.groupPanelCol - minPanelCol).toDouble() / basePanelW).roundToInt()
        val rowInWall = ((wall.groupPanelRow - minPanelRow).toDouble() / basePanelH).roundToInt()
        val r = rowInWall + visualRow + 1
        val c = colInWall + col + 1
        return "$r.$c"
    }
    return "${visualRow + 1}.${col + 1}"
}

// Rounds half away from zero.
private fun Double.roundToInt(): Int = (if (this >= 0.0) this + 0.5 else this - 0.5).toInt()

val List<ScreenWall>.hasCanvasRemap: Boolean get() {
    if (isEmpty()) return false
    return any { it.let { w ->
        !w.isEmpty && (w.groupCanvasY != 0 || w.canvasSplitCol != null || w.canvasSplitRows > 1 || w.canvasSplitCols > 1)
    }}
}

val List<ScreenWall>.boundingPixelWidth: Int get() {
    val active = filterNot { it.isEmpty }
    return active.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: 0
}

val List<ScreenWall>.boundingPixelHeight: Int get() {
    val active = filterNot { it.isEmpty }
    return active.maxOfOrNull { it.groupPanelRow + it.pixelHeight } ?: 0
}

// Canvas-remap aware bounding box

val List<ScreenWall>.canvasRemapPixelWidth: Int get() {
    val active = filterNot { it.isEmpty }
    var right = 0
    for (w in active) {
        val panelOffX = w.groupPanelCol + w.canvasRemapShiftX
        val rightEdge = when {
            // A split column inside the wall divides it in two: the left part stays at the shifted
            // offset, and the right part starts at canvasSplitOffsetX. With 10 panels, a split at
            // 4 and 128-pixel panels, the edges are the offset plus 512 and canvasSplitOffsetX
            // plus 768.
            w.canvasSplitCol != null && w.canvasSplitCol!! in 1 until w.widthPanels -> {
                val leftEndX = panelOffX + (w.canvasSplitCol!! * w.pixelsWide)
                val rightEndX = w.canvasSplitOffsetX + ((w.widthPanels - w.canvasSplitCol!!) * w.pixelsWide)
                right = maxOf(right, leftEndX)
                rightEndX
            }
            w.canvasSplitRows > 1 -> {
                // Columns are shared among the split rows, rounding up, so 10 panels over 3 rows
                // take 4 panel widths.
                val colsPerSnake = ceil(w.widthPanels.toDouble() / w.canvasSplitRows).toInt()
                panelOffX + (colsPerSnake * w.pixelsWide)
            }
            w.canvasSplitCols > 1 -> panelOffX + (w.pixelWidth * w.canvasSplitCols + w.canvasColSpacingX * max(0, w.canvasSplitCols - 1))
            else -> panelOffX + w.pixelWidth
        }
        right = maxOf(right, rightEdge)
    }
    return right
}

val List<ScreenWall>.canvasRemapPixelHeight: Int get() {
    val active = filterNot { it.isEmpty }
    var bottom = 0
    for (w in active) {
        // A groupCanvasY of zero falls back to the wall's group row offset.
        val rowCanvasY = if (w.groupCanvasY != 0) w.groupCanvasY else w.groupPanelRow
        val bottomEdge = when {
            w.canvasSplitCol != null && w.canvasSplitCol!! in 1 until w.widthPanels -> {
                (w.groupCanvasY + w.pixelHeight).also { bottom = maxOf(bottom, it) }
                w.canvasSplitOffsetY + w.pixelHeight
            }
            // Split rows stack vertically with spacing between them, so 3 rows of 256 pixels with
            // spacing 20 add 808.
            w.canvasSplitRows > 1 -> rowCanvasY + (w.pixelHeight * w.canvasSplitRows + w.canvasRowSpacingY * max(0, w.canvasSplitRows - 1))
            w.canvasSplitCols > 1 -> rowCanvasY + max(1, w.heightRows / max(1, w.canvasSplitCols)) * w.pixelsTall
            else -> rowCanvasY + w.pixelHeight
        }
        bottom = maxOf(bottom, bottomEdge)
    }
    return bottom
}

/**
 * The right edge in pixels is divided by the panel pixel width to give panels, which are then
 * converted to metres per panel; the feet version scales the same way.
 */
val List<ScreenWall>.boundingWidthM: Double get() =
    filterNot { it.isEmpty }.maxOfOrNull { w ->
        (w.groupPanelCol + w.pixelWidth).toDouble() / w.pixelsWide.toDouble() * w.panelWidthM
    } ?: 0.0

/**
 * The row offset is converted to panels and added to the wall's panel height before scaling.
 */
val List<ScreenWall>.boundingHeightM: Double get() =
    filterNot { it.isEmpty }.maxOfOrNull { w ->
        (w.groupPanelRow.toDouble() / w.pixelsTall.toDouble() + w.heightPanels.toDouble()) * w.panelHeightM
    } ?: 0.0

val List<ScreenWall>.boundingWidthFt: Double get() =
    filterNot { it.isEmpty }.maxOfOrNull { w ->
        (w.groupPanelCol + w.pixelWidth).toDouble() / w.pixelsWide.toDouble() * w.panelWidthFt
    } ?: 0.0

val List<ScreenWall>.boundingHeightFt: Double get() =
    filterNot { it.isEmpty }.maxOfOrNull { w ->
        (w.groupPanelRow.toDouble() / w.pixelsTall.toDouble() + w.heightPanels.toDouble()) * w.panelHeightFt
    } ?: 0.0
