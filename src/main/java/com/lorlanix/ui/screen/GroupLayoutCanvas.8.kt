package com.lorlanix.ui.screen

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorlanix.models.canvasRemapTiles
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ScreenWall
import com.lorlanix.routing.WiringAutoRouter
import java.util.UUID

// ── Background grid ───────────────────────────────────────────────────────────

private fun DrawScope.drawBackgroundGrid(panelW: Float) {
    // Besides skipping grids too dense to read, this rules out a zero or negative panelW, which
    // would make the column and row counts below meaningless.
    if (panelW <= 4f) return
    val lineColor = Color.White.copy(alpha = 0.06f)
    val strokeW = 0.5f
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f), 0f)
    // One extra line past the visible area in each direction.
    val cols = kotlin.math.ceil(size.width / panelW).toInt() + 1
    val rows = kotlin.math.ceil(size.height / panelW).toInt() + 1
    for (col in 0..cols) {
        val x = col * panelW
        drawLine(lineColor, Offset(x, 0f), Offset(x, size.height),
            strokeWidth = strokeW, pathEffect = pathEffect)
    }
    for (row in 0..rows) {
        val y = row * panelW
        drawLine(lineColor, Offset(0f, y), Offset(size.width, y),
            strokeWidth = strokeW, pathEffect = pathEffect)
    }
}

// ── Processor zone lines & labels ────────────────────────────────────────────

/**
 * Processor-zone guide lines and footprint labels ("P1", "P2", …) at
 * physical pixel resolution (`panelW` on screen per [refPixelsWide] pixels).
 * Lines mark the pixel boundaries where more than one processor is required.
 * Labels show the processor number of each zone.
 */
private fun DrawScope.drawGroupProcessorZones(
    active: List<ScreenWall>,
    refPixelsWide: Int,
    panelW: Float,
    measurer: androidx.compose.ui.text.TextMeasurer,
    accent: Color = Color.Yellow,
) {
    // A single wall or a mirrored group gets no zone overlay.
    if (active.size <= 1 || active.first().groupMirrorMode) return
    val first = active.first()
    val gid = first.processorGroupID ?: return
    val grp = ProcessorGroup(gid, active)
    if (grp.baseProcessorCount <= 1) return

    // Bottom edge of the lowest wall in pixel rows, not a panel count.
    val gridRows = active.maxOfOrNull { it.groupPanelRow + it.pixelHeight } ?: return
    if (gridRows <= 0) return
    val rowsPerProc = first.processorType.maxPixelHeight
    // For example, 2500 rows at 1080 per processor gives ceil(2.31) = 3 stitch rows, split at rows
    // 1080 and 2160.
    val nStitchRows = kotlin.math.ceil(gridRows.toDouble() / rowsPerProc).toInt()

    val zoneColor = accent.copy(alpha = 0.9f)
    val zoneStroke = 2.5f
    val zoneEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 4f), 0f)
    val zones = WiringAutoRouter.processorZonesPhysical(active)
    if (zones.isEmpty()) return

    // Canvas units per physical pixel; with panelW 40 and refPixelsWide 200 this is 0.2.
    val pxScale = panelW / refPixelsWide

    // Vertical zone boundaries (X = between consecutive zone right/left edges).
    for (zi in 0 until zones.size - 1) {
        val physRight = zones[zi].maxX
        val physLeft  = zones[zi + 1].minX
        // Zones are paired in list order, so the line lands midway across the gap, e.g. 1919 and
        // 1920 give 1919.5.
        val physAvg   = (physRight + physLeft) / 2f
        val canvasX   = physAvg * pxScale
        drawLine(
            color = zoneColor,
            start = Offset(canvasX, 0f),
            end   = Offset(canvasX, size.height),
            strokeWidth = zoneStroke,
            pathEffect  = zoneEffect,
        )
    }
    // Horizontal stitch-row boundaries.
    for (strip in 1 until nStitchRows) {
        // Splits fall at every whole multiple of rowsPerProc pixel rows, scaled to the canvas.
        val canvasY = strip.toFloat() * rowsPerProc * pxScale
        drawLine(
            color = zoneColor,
            start = Offset(0f, canvasY),
            end   = Offset(size.width, canvasY),
            strokeWidth = zoneStroke,
            pathEffect  = zoneEffect,
        )
    }

    // Footprint label at the top-left corner of every (strip × zone) cell.
    val labelSize  = panelW.coerceIn(9f, 14f).sp
    val labelStyle = TextStyle(color = accent.copy(alpha = 0.7f), fontSize = labelSize,
        fontFamily = FontFamily.Monospace)
    // At least one row of labels is always drawn.
    val totalCells = nStitchRows.coerceAtLeast(1)
    for (strip in 0 until totalCells) {
        // Across several strips the labels run on row by row; with 3 zones the second strip reads
        // P4 to P6.
        for ((zi, zone) in zones.withIndex()) {
            val cellX = zone.minX * pxScale
            val cellY = strip.toFloat() * rowsPerProc * pxScale
            // With a single stitch row the label is the zone's processor index;
            // otherwise numbering continues row by row across the zones.
            val procNum = if (nStitchRows <= 1) zone.processorIndex + 1
            else strip * zones.size + zi + 1
            drawText(
                textLayoutResult = measurer.measure("P$procNum", labelStyle),
                topLeft = Offset(cellX + 4f, cellY + 4f),
            )
        }
    }
}

// ── Screen X,Y coordinate labels ─────────────────────────────────────────────

/**
 * Draws small "(X, Y)" coordinate labels in the top-left corner of each wall
 * tile; a single-raster group is labelled once. Font size scales to the panel
 * size, clamped to 8–12 sp. A semi-opaque dark rounded rect is drawn behind
 * the text for readability.
 */
private fun DrawScope.drawScreenCoords(
    active: List<ScreenWall>,
    refPixelsWide: Int,
    panelW: Float,
    measurer: androidx.compose.ui.text.TextMeasurer,
) {
    val textColor   = Color.White.copy(alpha = 0.92f)
    val fontSize    = (panelW * 0.45f).coerceIn(8f, 12f).sp
    val style       = TextStyle(color = textColor, fontSize = fontSize,
        fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    val visuallyDrawnProcessors = mutableSetOf<UUID>()

    active.forEach { wall ->
        if (wall.isSingleRasterGroup()) {
            val key = wall.processorGroupID ?: wall.id
            // A single-raster group is labelled only for its first wall; a wall with no group ID
            // is keyed by its own ID. The set's add returns false for a key already seen.
            if (!visuallyDrawnProcessors.add(key)) return@forEach
        }

        val originX = wall.groupPanelCol.toFloat()
        val originY = wall.groupPanelRow.toFloat()

        // Despite the name, this is refPixelsWide, so cx and cy use the same pixel-to-canvas scale
        // as pxScale.
        val rows = refPixelsWide.toFloat()

        val cx = originX / rows * panelW
        val cy = originY / rows * panelW

        val label = "(${wall.groupPanelCol}, ${wall.groupPanelRow})"
        val measured = measurer.measure(label, style)
        val pad = 3f

        // The box starts pad before the text's 4-unit inset and is 2 × pad larger, leaving a
        // 3-unit margin on every side.
        drawRoundRect(
            color       = Color.Black.copy(alpha = 0.65f),
            topLeft     = Offset(cx + 4f - pad, cy + 4f - pad),
            size        = Size(measured.size.width.toFloat() + pad * 2f,
                measured.size.height.toFloat() + pad * 2f),
            cornerRadius = CornerRadius(3f, 3f),
        )
        drawText(
            textLayoutResult = measured,
            topLeft          = Offset(cx + 4f, cy + 4f),
        )
    }
}

// ── Tile building ─────────────────────────────────────────────────────────────

private fun buildCanvasTiles(
    walls: List<ScreenWall>,
    allWalls: List<ScreenWall>,
): List<CanvasTile> =
    canvasRemapTiles(walls, allWalls).map { tile ->
        CanvasTile(
            key = tile.key,
            wallId = tile.wallId,
            wall = tile.sourceWall,
            startCanvasX = tile.canvasX,
            startCanvasY = tile.canvasY,
            displayPanels = tile.displayPanels,
            label = tile.label,
            isPart2 = tile.isPart2,
            displayRows = tile.displayRows,
            firstRowHalf = tile.firstRowHalf,
            lastRowHalf = tile.lastRowHalf,
        )
    }
