package com.lorlanix.ui.screen

import androidx.compose.runtime.MutableState
import com.lorlanix.models.ScreenWall
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

// ── Pure helper functions ─────────────────────────────────────────────────────

// Effective panel position: producer coordinates when in producer mode and they
// have been initialized, the group coordinates (groupPanelCol/Row) otherwise.
private fun effCol(useProducer: Boolean, w: ScreenWall): Int =
    if (useProducer && w.producerPositionInitialized) w.producerPanelCol else w.groupPanelCol
private fun effRow(useProducer: Boolean, w: ScreenWall): Int =
    if (useProducer && w.producerPositionInitialized) w.producerPanelRow else w.groupPanelRow

// Writes a new position to the field the renderer is currently using. When
// in producer mode we also flip producerPositionInitialized so the value
// is honoured on subsequent re-renders.
private fun withEffPos(useProducer: Boolean, w: ScreenWall, col: Int, row: Int): ScreenWall =
    if (useProducer) w.copy(
        producerPanelCol = col,
        producerPanelRow = row,
        producerPositionInitialized = true
    ) else w.copy(groupPanelCol = col, groupPanelRow = row)


// Subgroup mode: "s:<subgroup id>", or "g:<group id>" when the wall has no subgroup.
// Otherwise the bare processor group id.
private fun unitKey(useSubgroup: Boolean, w: ScreenWall): String? =
    if (useSubgroup) (w.subgroupID?.let { "s:$it" } ?: w.processorGroupID?.let { "g:$it" })
    else w.processorGroupID?.toString()

// ── Compute helpers ───────────────────────────────────────────────────────────

// Rendered size of one pxUnit step, fitted to the available grid area and never below 2.
private fun computedPanelW(
    groupPanelsWide: Int?, groupPanelRows: Int?, gridW: Float, pxUnit: Int,
    gridH: Float, scaleFactor: Float,
    wallsInGroup: List<ScreenWall>,
    zoomPxW: Int?, maxUserC: Int, maxUserR: Int,
    isZoomed: Boolean, tiles: List<CanvasTile>
): Float {
    val useCols = (groupPanelsWide ?: 0) > 0
    val useRows = (groupPanelRows ?: 0) > 0
    return when {
        useCols || useRows -> {
            // The !! cannot throw because the guard already checked the count is positive.
            // Float.MAX_VALUE lets the other axis decide. For example, gridW 800, pxUnit 1 and 10
            // panels wide give 80.
            val bwByCols = if ((groupPanelsWide ?: 0) > 0) gridW * pxUnit / groupPanelsWide!! else Float.MAX_VALUE
            // When gridH is 0 or below, the height is unknown, so only the column fit applies.
            val bwByRows = if ((groupPanelRows ?: 0) > 0 && gridH > 0f) gridH * pxUnit / groupPanelRows!! else Float.MAX_VALUE
            val bwBase = max(2f, minOf(bwByCols, bwByRows) * scaleFactor)
            // An empty group falls back to pxUnit, and coerceAtLeast(1f) keeps the divisions below
            // from dividing by zero.
            val minWallW = wallsInGroup.maxOfOrNull { it.pixelWidth.toFloat() }?.coerceAtLeast(1f) ?: pxUnit.toFloat()
            val minWallH = wallsInGroup.maxOfOrNull { it.pixelHeight.toFloat() }?.coerceAtLeast(1f) ?: pxUnit.toFloat()
            val usedRowsF = wallsInGroup.maxOfOrNull { it.groupPanelRow + it.pixelHeight }?.toFloat()?.coerceAtLeast(1f) ?: pxUnit.toFloat()
            // The cap is 100000 pxUnit steps spread over the largest wall size or the used rows,
            // whichever is smallest: with pxUnit 1 and a widest wall of 500 px the cap is 200.
            // This only ever lowers bwBase.
            val wallsCap = pxUnit * 100000.0f
            val widthFromWall = wallsCap / minWallW
            val heightFromWall = wallsCap / minWallH
            min(bwBase, max(2f, min(widthFromWall, min(heightFromWall, wallsCap / usedRowsF))))
        }
        (zoomPxW ?: 0) > 0 -> {
            val bwByCols = gridW * pxUnit / maxUserC
            val bwByRows = if (gridH > 0f) gridH * pxUnit / maxUserR else Float.MAX_VALUE
            max(2f, minOf(bwByCols, bwByRows) * scaleFactor)
        }
        isZoomed -> {
            // This is the rightmost tile edge in pixels; with no tiles it falls back to one
            // pxUnit.
            val totalWPx = tiles.maxOfOrNull { t -> t.canvasX + t.displayPanels * t.sourceWall.pixelsWide } ?: pxUnit
            if (gridH > 0f) {
                val totalHPx = tiles.maxOfOrNull { t -> t.canvasY + t.displayRows * t.sourceWall.pixelsTall } ?: 1
                // Example: gridH 600 with 300 px of tiles at pxUnit 100 is 3 units, so the scale
                // is 200.
                val scaleH = gridH / (totalHPx / pxUnit.toFloat())
                val scaleW = if (totalWPx > 0) gridW / (totalWPx / pxUnit.toFloat()) else scaleH
                max(2f, minOf(scaleW, scaleH) * scaleFactor)
            } else max(2f, gridW / ((totalWPx + pxUnit - 1) / pxUnit).coerceAtLeast(1) * scaleFactor)
        }
        else -> if (gridH > 0f) {
            val usedH = wallsInGroup.maxOfOrNull { it.groupPanelRow + it.pixelHeight } ?: 1
            val usedW = wallsInGroup.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: pxUnit
            val scaleH = gridH / (usedH / pxUnit.toFloat())
            val scaleW = if (usedW > 0) gridW / (usedW / pxUnit.toFloat()) else scaleH
            max(2f, minOf(scaleW, scaleH) * scaleFactor)
        } else {
            val usedW = wallsInGroup.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: pxUnit
            // This is ceiling division: usedW 250 with pxUnit 100 counts as 3 units, and it is
            // never below 1.
            max(2f, gridW / ((usedW + pxUnit - 1) / pxUnit).coerceAtLeast(1) * scaleFactor)
        }
    }
}

private fun canvasWidthDp(
    groupPanelsWide: Int?, minCanvasW: Float, pxUnit: Int,
    groupPanelRows: Int?, canvasPxW: Int, isZoomed: Boolean, tiles: List<CanvasTile>,
    wallsInGroup: List<ScreenWall>, gridW: Float
): Float = when {
    (groupPanelsWide ?: 0) > 0 -> max(minCanvasW, gridW * groupPanelsWide!! / pxUnit)
    (groupPanelRows ?: 0) > 0 -> max(1f, gridW * canvasPxW / pxUnit)
    isZoomed -> {
        val totalWPx = tiles.maxOfOrNull { t -> t.canvasX + t.displayPanels * t.sourceWall.pixelsWide } ?: pxUnit
        max(1f, gridW * totalWPx / pxUnit)
    }
    else -> {
        val usedW = wallsInGroup.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: pxUnit
        max(1f, gridW * usedW / pxUnit)
    }
}

/**
 * Height is scaled by gridW as well, so one pxUnit step has the same rendered size on both axes.
 */
private fun canvasHeightDp(
    groupPanelsWide: Int?, minCanvasH: Float, pxUnit: Int,
    groupPanelRows: Int?, canvasPxH: Int, isZoomed: Boolean, tiles: List<CanvasTile>,
    wallsInGroup: List<ScreenWall>, gridW: Float
): Float = when {
    (groupPanelsWide ?: 0) > 0 -> max(minCanvasH.coerceAtLeast(1f), gridW * groupPanelsWide!! / pxUnit)
    (groupPanelRows ?: 0) > 0 -> max(1f, gridW * canvasPxH / pxUnit)
    isZoomed -> {
        val totalHPx = tiles.maxOfOrNull { t -> t.canvasY + t.sourceWall.pixelHeight } ?: 1
        max(1f, gridW * totalHPx / pxUnit)
    }
    else -> {
        // The canvas is never shorter than 240, and an empty group gives gridW.
        max(240f, wallsInGroup.maxOfOrNull { (it.groupPanelRow + it.pixelHeight).toFloat() / pxUnit * gridW } ?: gridW)
    }
}

/**
 * The selected wall, or every wall sharing the selected unit key, shifts by dragOffsetCol so a
 * unit drags as one.
 */
private fun tileX(pxUnit: Int, scaleFactor: Float, selectedWallId: UUID?, selectedUnitId: String?, useSubgroup: Boolean, dragOffsetCol: Float, w: ScreenWall): Float {
    val isSelected = selectedWallId == w.id ||
        (selectedUnitId != null && unitKey(useSubgroup, w) == selectedUnitId)
    // The drag is added in pixel columns before dividing. For example, column 200 with a 50
    // offset, pxUnit 100 and scale 40 gives 100.
    return ((w.groupPanelCol + if (isSelected) dragOffsetCol else 0f) / pxUnit) * scaleFactor
}
