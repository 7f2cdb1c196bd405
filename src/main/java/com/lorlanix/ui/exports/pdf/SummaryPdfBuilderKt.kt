package com.lorlanix.ui.exports.pdf

import androidx.compose.ui.text.TextMeasurer
import com.lorlanix.models.PowerPhase
import com.lorlanix.models.ProcessorConfig
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ProcessorUnit
import com.lorlanix.models.ProductType
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.aspectRatioLabel
import com.lorlanix.models.bestInputConnector
import com.lorlanix.models.hasCanvasRemapFold
import com.lorlanix.models.inputConnectors
import com.lorlanix.models.rounded1
import com.lorlanix.ui.exports.boundingPixelHeight
import com.lorlanix.ui.exports.boundingPixelWidth
import com.lorlanix.ui.exports.groupDisplayName
import com.lorlanix.ui.wiring.InputSelection
import com.lorlanix.ui.wiring.defaultInputSelection
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.roundToInt

private val GRAY = PdfColor.GRAY

// ── renderGridRow ────────────────────────────────────────────────────────
// Draws one row of wall-grid cards side by side, each with its name, pixel
// dimensions and processor notes, then advances the pen below the row.
private fun renderGridRow(
    canvas:    PdfCanvas,
    SECT_GAP:  Float,
    gridBoxW:  Float,
    measurer:  TextMeasurer,
    COL_GAP:   Float,
    walls:     List<ScreenWall>,
    metric:    Boolean,
    rowGroups: List<List<ScreenWall>>
) {
    val relaxedMaxH = canvas.remaining - SECT_GAP - 20
    // Card height is capped to the smaller of the space left on the page (less the gap and 20 pt)
    // and 46% of the printable page height, but never below 60 pt. For example, an 800 pt page
    // with 40 pt margins gives a cap of 331.2 pt.
    val maxH        = maxOf(60f, minOf(relaxedMaxH, (canvas.pageH - canvas.margin * 2) * 0.46f))
    val rowTop      = canvas.pen
    var rowExtent   = 0f
    rowGroups.forEachIndexed { outerIdx, group ->
        val pw     = group.first()
        // The raster is requested at twice the box width in pixels. Scaling it down to gridBoxW on
        // the page keeps its aspect ratio.
        val raster = renderGridRaster(group, gridBoxW.toInt() * 2, measurer)
        val cappedW: Float
        val cappedH: Float
        if (raster != null) {
            val imgH = raster.height * (gridBoxW / raster.width)
            cappedH = minOf(imgH, maxH)
            // When the height is capped, the width shrinks by the same ratio so the image is not
            // stretched. The imgH > 0 check avoids dividing by zero.
            cappedW = if (imgH > 0f) minOf(gridBoxW, gridBoxW * cappedH / imgH) else gridBoxW
        } else {
            cappedH = minOf(80f, maxH)
            cappedW = gridBoxW
        }
        // This centres a narrowed card inside its column slot, where slots are gridBoxW wide and
        // COL_GAP apart.
        val xOffset = canvas.left + outerIdx * (gridBoxW + COL_GAP) + (gridBoxW - cappedW) / 2f
        if (raster != null) {
            canvas.drawImage(raster, xOffset, rowTop, cappedW, cappedH)
        } else {
            canvas.fillRect(xOffset, rowTop, cappedW, cappedH, 0.92f)
        }
        val isConsole = group.any { it.subgroupID != null }
        val baseName  = groupDisplayName(group, walls)
        val procGroup = ProcessorGroup(pw.processorGroupID, group)
        val isMulti   = group.size > 1
        // Consoles use the first non-empty member's manual canvas, else the bounding box
        val perfW = if (isConsole)
            group.firstOrNull { !it.isEmpty }?.manualCanvasWidth ?: boundingPixelWidth(group)
        else procGroup.canvasPixelWidth
        val perfH = if (isConsole)
            group.firstOrNull { !it.isEmpty }?.manualCanvasHeight ?: boundingPixelHeight(group)
        else procGroup.canvasPixelHeight

        val splits = pw.effectiveProcessorSplits()
        val totalCount = pw.processorColumnZones
        // Per-processor pieces are listed only when the split count is exactly one less than the
        // zone count. Any other combination falls back to the plain size.
        val dimsCore = if (totalCount > 1 && splits.size == totalCount - 1) {
            val combW = pw.manualCanvasWidth ?: pw.pixelWidth
            val combH = pw.manualCanvasHeight ?: pw.pixelHeight
            // This is integer division, so any remainder is dropped: 1921 / 2 gives 960 per
            // processor.
            val perW  = combW / totalCount
            val perH  = combH
            val pieces: String = if (pw.manualCanvasWidth != null)
                (1..totalCount).joinToString("  ") { "P${it} ${perW}×${perH}" }
            else {
                // Split positions are padded with 0 and widthPanels, so each piece is the panel
                // difference times pixelsWide. For example, splits [4, 8] with 12 panels at 176 px
                // give 704 px for each of the three pieces.
                val padded = listOf(0) + splits + listOf(pw.widthPanels)
                (0 until padded.size - 1).joinToString("  ") { i ->
                    "P${i + 1} ${(padded[i + 1] - padded[i]) * pw.pixelsWide}×${perH}"
                }
            }
            "$combW × $combH px combined  ·  $pieces"
        } else {
            // The offset is subtracted only when it is positive, and only when no manual canvas
            // width is set.
            val w = pw.manualCanvasWidth
                ?: if (pw.manualCanvasOffsetX > 0) pw.pixelWidth - pw.manualCanvasOffsetX
                   else pw.pixelWidth
            val h = pw.manualCanvasHeight
                ?: if (pw.manualCanvasOffsetY > 0) pw.pixelHeight - pw.manualCanvasOffsetY
                   else pw.pixelHeight
            "$w × $h px"
        }
        // Branch order matters. Multi-wall groups are checked before the single-console and
        // multi-zone cases.
        val dims  = when {
            isMulti && isConsole              -> "$perfW × $perfH px combined"
            isMulti                           -> "$perfW × $perfH px combined  ·  ${pw.dimensions(metric)}"
            isConsole || totalCount > 1       -> dimsCore
            else                              -> "$dimsCore  ·  ${pw.dimensions(metric)}"
        }

        val cardBottom = rowTop + cappedH
        canvas.label(baseName, xOffset, cardBottom + 4, 9.5f, true)
        canvas.label("$dims  ·  ${aspectRatioLabel(perfW, perfH)}", xOffset, cardBottom + 17, 8f, false, GRAY, true)

        if (!isConsole) {
            // Min-canvas warning when the processor needs a larger canvas than the group provides
            val minDim   = pw.processorType.minCanvasDimension
            val belowMin = minDim != null &&
                (perfW < minDim || perfH < minDim)
            // Output is padded up to the minimum on each axis separately, so only the short axis
            // grows.
            val outW     = if (minDim != null) maxOf(perfW, minDim) else perfW
            val outH     = if (minDim != null) maxOf(perfH, minDim) else perfH
            if (belowMin) {
                canvas.label(
                    "\u26A0 Brompton min ${minDim}px/axis \u2014 output at ${outW}\u00D7${outH}px",
                    xOffset,
                    cardBottom + 29,
                    6.5f, false, PdfColor(184, 94, 0)
                )
            }

            // Curve geometry hint
            val hasCurve = pw.curveGeometry != null
            if (hasCurve) {
                // The hint moves down one line (12 pt) when the min-canvas warning occupies the
                // line above.
                val cornerY = cardBottom + (if (belowMin) 41f else 29f)
                canvas.label(
                    "↓ See curve plan view below",
                    xOffset, cornerY, 7f, false,
                    PdfColor(138, 109, 59)
                )
            }

            // rowExtent keeps the tallest card plus its extra lines, so the pen clears every card
            // in the row.
            rowExtent = maxOf(
                rowExtent,
                cappedH + SECT_GAP + (if (belowMin) 12f else 0f) + (if (hasCurve) 12f else 0f)
            )
        } else {
            // Distinct group IDs are counted with null excluded, so screens without a group add
            // nothing.
            val childGroups = group.map { it.processorGroupID }.distinct().count { it != null }
            canvas.label(
                "$childGroups child groups · ${group.size} screens",
                xOffset, cardBottom + 29, 8f, false, GRAY, true
            )
            rowExtent = maxOf(rowExtent, cappedH + SECT_GAP)
        }
    }
    canvas.pen = rowTop + rowExtent + 10
}

// ── Weight and length formatting ────────────────────────────────────────────
private fun wtNumFmt(metric: Boolean, lbsValue: Double): String =
    if (metric) (lbsValue * 0.453592).roundToInt().toString() else lbsValue.roundToInt().toString()

private fun wtFmt(suffix: String, metric: Boolean, lbsValue: Double): String =
    "${wtNumFmt(metric, lbsValue)}$suffix"

private fun weight(metric: Boolean, kgValue: Double): String =
    if (metric) "${kgValue.roundToInt()} kg" else "${(kgValue * 2.2046).roundToInt()} lbs"

/**
 * The mm value is divided by 304.8 for feet, so 3048 mm shows as 10 ft or 3 m.
 */
private fun length(metric: Boolean, mmValue: Double): String =
    if (metric) "${(mmValue / 1000.0).rounded1} m" else "${(mmValue / 304.8).rounded1} ft"

// ── Text width helpers ──────────────────────────────────────────────────────

private fun monoW(canvas: PdfCanvas, s: String, font: Float): Float =
    canvas.widthPoint(s, font, true, true)

private fun phaseW(canvas: PdfCanvas, s: String, font: Float): Float =
    canvas.widthPoint(s, font, true)

// Draws a phase label with its current right-aligned at valueRight and an "A" unit mark.
private fun drawPhaseLine(
    canvas: PdfCanvas, x: Float, data: Map<PowerPhase, Double>, valueRight: Float,
    label: String, phase: PowerPhase, y: Float, color: PdfColor
) {
    val L = 11f
    canvas.label("$label  ", x, y, L, true, color)
    val value = data[phase] ?: 0.0
    // A missing, zero or negative value prints a dash with no "A" mark.
    if (value <= 0.0) {
        canvas.label("\u2014", valueRight - phaseW(canvas, "\u2014", L), y, L, true, color)
        return
    }
    // Current is rounded up, so 12.1 A prints as 13.
    val s = ceil(value).toInt().toString()
    canvas.label(s, valueRight - phaseW(canvas, s, L), y, L, true, color)
    canvas.label("A", valueRight + 2f, y + 4f, 8f, true, color)
}

// ── Row and table helpers ───────────────────────────────────────────────────

private fun centerText(s: String, width: Int): String {
    // Odd padding puts the extra space on the right: "AB" at width 5 becomes " AB  ". Longer
    // strings are returned unpadded and untruncated.
    val fill  = (width - s.length).coerceAtLeast(0)
    val left  = fill / 2
    val right = fill - left
    return " ".repeat(left) + s + " ".repeat(right)
}

private fun drawBreakdownHeader(
    canvas: PdfCanvas,
    bdX: Float, bdW: Float, rowH: Float,
    col0W: Float, colW: Float, color: PdfColor
) {
    // Header row: solid fill block (light-grey band)
    canvas.fillRect(bdX, canvas.pen, bdW, rowH, 0.9f)

    // Uppercase headers with 4 pt indent per column; first column has its own width
    val headers = arrayOf("SCREEN", "TILES", "CABLE", "PROC", "TOTAL")
    headers.forEachIndexed { i, label ->
        val x = if (i == 0) bdX + 4 else bdX + col0W + (i - 1) * colW + 4
        canvas.label(label, x, canvas.pen + 4, 6.5f, true, color)
    }
    canvas.pen += rowH
}

private fun addRow(
    canvas: PdfCanvas, x: Float, pen: Ref.FloatRef, label: String,
    size: Float = 8f, bold: Boolean = false,
    color: PdfColor = PdfColor(46, 46, 46), paging: Boolean = true
) {
    canvas.label(label, x, pen.element, size, bold, color, paging)
    // Each row advances the pen by its font size plus 4 pt.
    pen.element += size + 4f
}

private fun mixFamily(wall: ScreenWall): String {
    // Custom and projector products show their display name instead of a family.
    return when (wall.product) {
        ProductType.CUSTOM, ProductType.PROJECTOR -> wall.productDisplayName
        else -> wall.product.family
    }
}

/**
 * Input selection for a processor unit. When one of its screens has a
 * canvas-remap fold, the default selection is kept with the saved connector
 * (if supported) and fps; otherwise saved input settings are used when the
 * config has an input, falling back to the unit's default selection.
 */
private fun effectiveSelection(
    processorConfigs: List<ProcessorConfig>,
    walls: List<ScreenWall>,
    unit: ProcessorUnit
): InputSelection {
    val cfg = processorConfigs.firstOrNull {
        it.groupKey == unit.groupKey && it.localIndex == unit.localIndex
    }
    // Ghost screens are skipped. The first real screen whose wall has a fold decides the branch
    // below.
    val saved = unit.screens.filter { !it.isGhost }
        .firstNotNullOfOrNull { s -> walls.find { it.id == s.wallID }?.takeIf { it.hasCanvasRemapFold } }

    // The fold case is checked first, so a saved input width and height are ignored for such
    // units.
    return when {
        // Fold-canvas screen present → keep the default raster, honour saved connector and fps.
        saved != null -> {
            val rawDefault = defaultInputSelection(unit)
            val supported = unit.processorType.inputConnectors.map { it.connector }
            // A saved connector is used only when the processor type lists it as supported.
            rawDefault.copy(
                connector = cfg?.inputConnector?.takeIf { it in supported } ?: rawDefault.connector,
                fps = cfg?.inputFps ?: rawDefault.fps
            )
        }
        // Saved input overrides.
        cfg != null && cfg.hasInput -> {
            val supported = unit.processorType.inputConnectors.map { it.connector }
            // A missing saved fps falls back to 60.
            InputSelection(
                cfg.inputConnector?.takeIf { it in supported } ?: unit.processorType.bestInputConnector,
                cfg.inputWidth ?: unit.rasterWidth,
                cfg.inputHeight ?: unit.rasterHeight,
                cfg.inputFps ?: 60,
                cfg.inputCount,
                cfg.inputCustom
            )
        }
        // No saved input → use defaults.
        else -> defaultInputSelection(unit)
    }
}
