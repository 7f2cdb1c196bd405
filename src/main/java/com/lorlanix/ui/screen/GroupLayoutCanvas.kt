/*
 * Lays out one group's walls on a pixel canvas fitted to the view, with wall dragging, panning and
 * zooming. GroupLayoutCanvas derives the step pw from the view size and the walls' extent and
 * draws each wall as a tile. Each tile's presses go through wallGestures to awaitWallGesture,
 * which turns screen motion into canvas pixels, snaps to other walls' edges and commits via
 * ProjectStore.updateWalls. One set of drag states serves all tiles: gestures write it, tileX and
 * tileY read it, and each gesture clears it. Producer mode shows a pill, chart and logo per unit
 * instead of zones, coordinates and gaps.
 */
package com.lorlanix.ui.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.isCtrlPressed
import androidx.compose.ui.input.pointer.isMetaPressed
import androidx.compose.ui.input.pointer.isShiftPressed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlanix.models.PrevizOrientation
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.canvasRemapTiles
import com.lorlanix.models.toFixed
import com.lorlanix.routing.WiringAutoRouter
import com.lorlanix.ui.exports.DeadSpaceGap
import com.lorlanix.ui.exports.groupDeadSpaces
import com.lorlanix.ui.groupLabel
import com.lorlanix.ui.screenDisplayName
import java.util.UUID
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// ── Pure helper functions ─────────────────────────────────────────────────────

// Effective panel position: producer coordinates when in producer mode and they
// have been initialized, the group coordinates (groupPanelCol/Row) otherwise.
private fun effCol(useProducer: Boolean, w: ScreenWall): Int =
    if (useProducer && w.producerPositionInitialized) w.producerPanelCol else w.groupPanelCol
/**
 * Same choice as effCol, for the row. Both read producerPositionInitialized, so a wall never moved
 * in producer mode keeps showing its group position there until withEffPos writes a producer
 * position.
 */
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
    // Either count above zero selects the grid-count branch, which takes precedence over the
    // zoom-width, zoomed and extent branches below.
    val useCols = (groupPanelsWide ?: 0) > 0
    val useRows = (groupPanelRows ?: 0) > 0
    return when {
        useCols || useRows -> {
            // A count that is missing or zero yields Float.MAX_VALUE, so minOf falls back to the
            // other axis. The row fit is also skipped when gridH is 0, meaning unbounded height.
            val bwByCols = if ((groupPanelsWide ?: 0) > 0) gridW * pxUnit / groupPanelsWide!! else Float.MAX_VALUE
            val bwByRows = if ((groupPanelRows ?: 0) > 0 && gridH > 0f) gridH * pxUnit / groupPanelRows!! else Float.MAX_VALUE
            // The tighter of the two fits, multiplied by the zoom factor and floored at 2.
            val bwBase = max(2f, minOf(bwByCols, bwByRows) * scaleFactor)
            // The empty-list fallbacks use pxUnit itself, and coerceAtLeast(1) keeps a zero-sized
            // wall from dividing by zero in the caps below.
            val minWallW = wallsInGroup.maxOfOrNull { it.pixelWidth.toFloat() }?.coerceAtLeast(1f) ?: pxUnit.toFloat()
            val minWallH = wallsInGroup.maxOfOrNull { it.pixelHeight.toFloat() }?.coerceAtLeast(1f) ?: pxUnit.toFloat()
            val usedRowsF = wallsInGroup.maxOfOrNull { it.groupPanelRow + it.pixelHeight }?.toFloat()?.coerceAtLeast(1f) ?: pxUnit.toFloat()
            // The caps divide pxUnit*100000 by the largest wall width, the largest wall height and
            // the deepest used row. With pxUnit 128 and a 256-px wall, the width cap is
            // 12,800,000/256 = 50,000. The result is bwBase unless a cap falls below it, and it is
            // never below 2.
            val wallsCap = pxUnit * 100000.0f
            val widthFromWall = wallsCap / minWallW
            val heightFromWall = wallsCap / minWallH
            min(bwBase, max(2f, min(widthFromWall, min(heightFromWall, wallsCap / usedRowsF))))
        }
        (zoomPxW ?: 0) > 0 -> {
            // Zoom-width branch: fits maxUserC steps across and maxUserR steps down. maxUserC is
            // divided by directly, so it must not be 0; maxUserR is used only when gridH is
            // positive.
            val bwByCols = gridW * pxUnit / maxUserC
            val bwByRows = if (gridH > 0f) gridH * pxUnit / maxUserR else Float.MAX_VALUE
            max(2f, minOf(bwByCols, bwByRows) * scaleFactor)
        }
        isZoomed -> {
            // Extent from the remapped tiles: each tile's right edge is canvasX plus displayPanels
            // times its source wall's pixelsWide. With no tiles it falls back to one pxUnit.
            val totalWPx = tiles.maxOfOrNull { t -> t.canvasX + t.displayPanels * t.sourceWall.pixelsWide } ?: pxUnit
            if (gridH > 0f) {
                val totalHPx = tiles.maxOfOrNull { t -> t.canvasY + t.displayRows * t.sourceWall.pixelsTall } ?: 1
                // Steps that fit vertically: gridH 400 over a layout 256 px tall with pxUnit 128
                // gives 400/(256/128) = 200.
                val scaleH = gridH / (totalHPx / pxUnit.toFloat())
                // A zero width would divide by zero, so the height fit stands in for it.
                val scaleW = if (totalWPx > 0) gridW / (totalWPx / pxUnit.toFloat()) else scaleH
                max(2f, minOf(scaleW, scaleH) * scaleFactor)
            } else max(2f, gridW / ((totalWPx + pxUnit - 1) / pxUnit).coerceAtLeast(1) * scaleFactor)
        }
        else -> if (gridH > 0f) {
            // Extent branch with bounded height: uses the lowest wall bottom and the rightmost
            // wall edge in canvas pixels, e.g. usedH 256 and usedW 512.
            val usedH = wallsInGroup.maxOfOrNull { it.groupPanelRow + it.pixelHeight } ?: 1
            val usedW = wallsInGroup.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: pxUnit
            // With gridW 800, gridH 400 and pxUnit 128: scaleH = 400/2 = 200 and scaleW = 800/4 =
            // 200. So the step is 200 times scaleFactor, i.e. 200 view pixels per 128 canvas
            // pixels at zoom 1.
            val scaleH = gridH / (usedH / pxUnit.toFloat())
            val scaleW = if (usedW > 0) gridW / (usedW / pxUnit.toFloat()) else scaleH
            max(2f, minOf(scaleW, scaleH) * scaleFactor)
        } else {
            // Unbounded height: fits by width only, counting a partial step as a whole one. usedW
            // 500 with pxUnit 128 is (500+127)/128 = 4 steps in integer division, so 800 px gives
            // 200 per step before scaling.
            val usedW = wallsInGroup.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: pxUnit
            max(2f, gridW / ((usedW + pxUnit - 1) / pxUnit).coerceAtLeast(1) * scaleFactor)
        }
    }
}

/**
 * Canvas width in the units of gridW; the caller passes pw there, so the result is view pixels. It
 * is the walls' canvas-pixel extent scaled by gridW per pxUnit. Extent example: usedW 512, pxUnit
 * 128, pw 200 gives 200*512/128 = 800. The first two branches use a fixed count or canvasPxW
 * instead of the walls. The first branch is floored at minCanvasW, the others at 1.
 */
private fun canvasWidthDp(
    groupPanelsWide: Int?, minCanvasW: Float, pxUnit: Int,
    groupPanelRows: Int?, canvasPxW: Int, isZoomed: Boolean, tiles: List<CanvasTile>,
    wallsInGroup: List<ScreenWall>, gridW: Float
): Float = when {
    (groupPanelsWide ?: 0) > 0 -> max(minCanvasW, gridW * groupPanelsWide!! / pxUnit)
    (groupPanelRows ?: 0) > 0 -> max(1f, gridW * canvasPxW / pxUnit)
    isZoomed -> {
        // Zoomed layout: right edge of the remapped tiles, using the same formula as
        // computedPanelW's zoomed branch.
        val totalWPx = tiles.maxOfOrNull { t -> t.canvasX + t.displayPanels * t.sourceWall.pixelsWide } ?: pxUnit
        max(1f, gridW * totalWPx / pxUnit)
    }
    else -> {
        // Rightmost wall edge; an empty list falls back to one pxUnit, i.e. one step wide.
        val usedW = wallsInGroup.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: pxUnit
        max(1f, gridW * usedW / pxUnit)
    }
}

/**
 * Canvas height, built like canvasWidthDp but from the vertical extent. The extent branch floors
 * at 240. A group one 128-px row tall at pw 100 (100 view px) still gets a 240-px canvas, while a
 * group 256 px tall at pw 200 gets 256/128*200 = 400.
 */
private fun canvasHeightDp(
    groupPanelsWide: Int?, minCanvasH: Float, pxUnit: Int,
    groupPanelRows: Int?, canvasPxH: Int, isZoomed: Boolean, tiles: List<CanvasTile>,
    wallsInGroup: List<ScreenWall>, gridW: Float
): Float = when {
    (groupPanelsWide ?: 0) > 0 -> max(minCanvasH.coerceAtLeast(1f), gridW * groupPanelsWide!! / pxUnit)
    (groupPanelRows ?: 0) > 0 -> max(1f, gridW * canvasPxH / pxUnit)
    isZoomed -> {
        // The zoomed height adds each tile's source wall pixelHeight to its canvasY.
        val totalHPx = tiles.maxOfOrNull { t -> t.canvasY + t.sourceWall.pixelHeight } ?: 1
        max(1f, gridW * totalHPx / pxUnit)
    }
    else -> {
        // An empty wall list falls back to gridW, one step tall, before the 240 floor applies.
        max(240f, wallsInGroup.maxOfOrNull { (it.groupPanelRow + it.pixelHeight).toFloat() / pxUnit * gridW } ?: gridW)
    }
}

/**
 * Left edge of a tile in view pixels. It takes the wall's column, plus the live drag offset when
 * this is the dragged wall or belongs to the dragged unit, then divides by pxUnit and multiplies
 * by scaleFactor. The canvas passes refPixelsWide, pw and the dragging ids for these parameters.
 * So col 256 with a 32-px drag, ref 128 and pw 200 gives (256+32)/128*200 = 450.
 */
private fun tileX(pxUnit: Int, scaleFactor: Float, selectedWallId: UUID?, selectedUnitId: String?, useSubgroup: Boolean, dragOffsetCol: Float, w: ScreenWall): Float {
    val isSelected = selectedWallId == w.id ||
        (selectedUnitId != null && unitKey(useSubgroup, w) == selectedUnitId)
    return ((w.groupPanelCol + if (isSelected) dragOffsetCol else 0f) / pxUnit) * scaleFactor
}

// Vertical position of a tile in view pixels; the dragged wall (or its whole unit) follows the drag offset.
private fun tileY(
    refPixelsWide: Int,
    pw: Float,
    draggingId: MutableState<UUID?>,
    draggingGroupIdStr: MutableState<String?>,
    producerMode: Boolean,
    dragCanvasDY: MutableState<Float>,
    wall: ScreenWall
): Float {
    // Matches the dragged wall id, or its unit key when a whole unit is dragged. unitKey is called
    // with producerMode, the same flag used when the key was stored, so keys compare like for
    // like.
    val isDragged = draggingId.value == wall.id ||
        (draggingGroupIdStr.value != null && unitKey(producerMode, wall) == draggingGroupIdStr.value)
    // dragCanvasDY is already in canvas pixels, so it is added before scaling: row 128 with a
    // 64-px drag, ref 128 and pw 200 gives 192/128*200 = 300.
    return (wall.groupPanelRow + if (isDragged) dragCanvasDY.value else 0f) / refPixelsWide * pw
}

// Snap distance in canvas pixels, equivalent to about 10 view pixels.
private fun snapThreshold(refPixelsWide: Int, pw: Float): Int =
    (10f / pw * refPixelsWide).roundToInt().coerceAtLeast(1)

/**
 * Snaps a proposed top-left (posX, posY), in canvas pixels, to the nearest candidate on each axis
 * independently, then clamps negatives to 0. Candidates are: the canvas origin; primaryWall's
 * manual canvas bounds when overrides are set; and, for every other wall in others, both of its
 * edges aligned with either edge of the moving wall. The active parameter serves only as the
 * default for others.
 */
private fun snapped(
    active: List<ScreenWall>,
    overrideW: Int?,
    overrideH: Int?,
    refPixelsWide: Int,
    primaryWall: ScreenWall,
    posX: Int,
    posY: Int,
    wall: ScreenWall,
    pw: Float,
    others: List<ScreenWall> = active
): Pair<Int, Int> {
    // Threshold in canvas pixels; e.g. pw 40 and ref 128 give 10/40*128 = 32.
    val threshold = snapThreshold(refPixelsWide, pw)
    // 0 is always a candidate, so a wall near the left or top edge can snap flush to it.
    val xs = mutableListOf(0)
    val ys = mutableListOf(0)
    // With a manual canvas size, the wall can put its left edge at the canvas's left edge
    // (offsetX). It can also put its right edge on the canvas's right edge (offsetX + overrideW -
    // width).
    if (overrideW != null) {
        val offsetX = primaryWall.manualCanvasOffsetX
        xs.add(offsetX)
        xs.add(offsetX + overrideW - wall.pixelWidth)
    }
    if (overrideH != null) {
        val offsetY = primaryWall.manualCanvasOffsetY
        ys.add(offsetY)
        ys.add(offsetY + overrideH - wall.pixelHeight)
    }
    // Edges of every other wall, for both sides of the moving wall.
    for (other in others) {
        // The moving wall is skipped by id, so it never snaps to its own edges.
        if (other.id != wall.id) {
            val left = other.groupPanelCol
            val right = other.pixelWidth + left
            val top = other.groupPanelRow
            val bottom = other.pixelHeight + top
            // Four x targets per other wall: left edge to its right edge, left to left, right to
            // left, and right to right. A wall at col 0 and 256 wide, with a moving wall 128 wide,
            // gives 256, 0, -128 and 128.
            xs.addAll(listOf(right, left, left - wall.pixelWidth, right - wall.pixelWidth))
            ys.addAll(listOf(bottom, top, top - wall.pixelHeight, bottom - wall.pixelHeight))
        }
    }
    var x = posX
    // The nearest candidate wins, but only if it is strictly closer than the threshold. posX 250
    // with threshold 32 picks 256 (distance 6). posX 200 is 56 from 256 and 72 from 128, so it
    // stays at 200.
    xs.minByOrNull { abs(it - posX) }?.let { nearest ->
        if (abs(nearest - posX) < threshold) {
            x = nearest
        }
    }
    var y = posY
    ys.minByOrNull { abs(it - posY) }?.let { nearest ->
        if (abs(nearest - posY) < threshold) {
            y = nearest
        }
    }
    // Negative candidates such as left - wall.pixelWidth can win, so the final max keeps the
    // position at or past the origin.
    return Pair(max(0, x), max(0, y))
}

/**
 * Attaches two pointer handlers to a tile: a tap detector that reports the click, and a loop that
 * runs awaitWallGesture for every press. pointerInput restarts its block only when its keys
 * change. So plain values captured here, such as pw, overrideW and primaryWall, stay those of the
 * composition that started the block. Live layout values reach the gesture through pwRef, cWRef
 * and cHRef instead.
 */
private fun Modifier.wallGestures(
    onWallClick: ((UUID) -> Unit)?,
    pwRef: State<Float>,
    cWRef: State<Float>,
    cHRef: State<Float>,
    refPixelsWide: Int,
    pw: Float,
    store: ProjectStore,
    producerMode: Boolean,
    overrideW: Int?,
    overrideH: Int?,
    active: List<ScreenWall>,
    dragCanvasDX: MutableState<Float>,
    dragCanvasDY: MutableState<Float>,
    dragRawDX: MutableState<Float>,
    dragRawDY: MutableState<Float>,
    dragScreenDist: MutableState<Float>,
    frozenPw: MutableState<Float?>,
    frozenCW: MutableState<Float?>,
    frozenCH: MutableState<Float?>,
    draggingId: MutableState<UUID?>,
    draggingGroupIdStr: MutableState<String?>,
    primaryWall: ScreenWall,
    wall: ScreenWall
): Modifier = pointerInput(wall.id.toString() + "_tap") {
    // A press released before touch slop is crossed makes awaitWallGesture return without a click,
    // so plain taps reach onWallClick through this detector.
    detectTapGestures(onTap = { onWallClick?.invoke(wall.id) })
}.pointerInput(wall.id.toString(), active) {
    // Keyed on the group's members too: a combine restarts the loop, so a drag uses the new group.
    awaitEachGesture {
        // Called once per gesture; the shared drag states are reset at the end of each call, so
        // every press starts from zero.
        awaitWallGesture(
            pwRef, cWRef, cHRef, wall, refPixelsWide, pw, onWallClick, store, producerMode,
            overrideW, overrideH, active, dragCanvasDX, dragCanvasDY, dragRawDX, dragRawDY,
            dragScreenDist, frozenPw, frozenCW, frozenCH, draggingId, draggingGroupIdStr, primaryWall,
        )
    }
}

/**
 * Returns pan and zoom to neutral, covering the committed values and any live drag or pinch. It
 * then reports pan (0, 0) and zoom 1.0 through the callbacks. Invoked by the canvas's double-tap
 * detector.
 */
private fun resetCanvasView(
    onPanChange: State<((Double, Double) -> Unit)?>,
    onZoomChange: State<((Double) -> Unit)?>,
    panX: MutableState<Double>,
    panY: MutableState<Double>,
    dragX: MutableState<Float>,
    dragY: MutableState<Float>,
    zoom: MutableState<Double>,
    pinch: MutableState<Float>
) {
    panX.value = 0.0
    panY.value = 0.0
    dragX.value = 0f
    dragY.value = 0f
    zoom.value = 1.0
    pinch.value = 0f
    // Callbacks are read from State at call time, so the one current when the tap happens is used
    // even though the detector's block never restarts.
    onPanChange.value?.invoke(0.0, 0.0)
    onZoomChange.value?.invoke(1.0)
}

/**
 * Same neutral reset as resetCanvasView, run by the LaunchedEffect whenever the shown unit
 * changes, so a newly shown group starts at zoom 1 with no pan.
 */
private fun resetGroupView(
    onPanChange: State<((Double, Double) -> Unit)?>,
    onZoomChange: State<((Double) -> Unit)?>,
    panX: MutableState<Double>,
    panY: MutableState<Double>,
    dragX: MutableState<Float>,
    dragY: MutableState<Float>,
    zoom: MutableState<Double>,
    pinch: MutableState<Float>
) {
    panX.value = 0.0
    panY.value = 0.0
    dragX.value = 0f
    dragY.value = 0f
    zoom.value = 1.0
    pinch.value = 0f
    onPanChange.value?.invoke(0.0, 0.0)
    onZoomChange.value?.invoke(1.0)
}

/**
 * Outside producer mode, each tile shows its own display name. In producer mode, a grouped wall is
 * labelled from all store walls sharing its processorGroupID, so every member gets the same label.
 * An ungrouped wall keeps its own name.
 */
private fun tileLabelFor(producerMode: Boolean, screens: State<List<ScreenWall>>, wall: ScreenWall): String {
    if (!producerMode) {
        return screenDisplayName(wall, screens.value)
    }
    val groupId = wall.processorGroupID ?: return screenDisplayName(wall, screens.value)
    return groupLabel(screens.value.filter { it.processorGroupID == groupId }, screens.value)
}

/**
 * Draws a centred colour-bar chart: seven equal bars on top and a 14-step grey strip below, both
 * stripW wide, with thin outlines. Sizes and the vertical centre come from
 * OverlayGeometry.smpteMetrics for the current draw size, sizeScale and modulePx.
 */
private fun DrawScope.drawGroupSmpte(sizeScale: Float = 1f, modulePx: Float = 0f) {
    val colors = intArrayOf(
        0xFFBFBFBF.toInt(), 0xFFBFBF00.toInt(), 0xFF00BFBF.toInt(), 0xFF00BF00.toInt(),
        0xFFBF00BF.toInt(), 0xFFBF0000.toInt(), 0xFF0000BF.toInt()
    )
    val width = size.width
    val height = size.height
    val metrics = OverlayGeometry.smpteMetrics(width, height, sizeScale, modulePx)
    val stripW = metrics.stripW
    // stripW 140 gives bars 20 wide; the grey strip below uses 14 cells of 10.
    val barW = stripW / 7f
    val stripH = metrics.stripH
    val plugeH = metrics.plugeH
    // Centred horizontally in the draw area; vertically, the bar strip and grey strip together are
    // centred on metrics.centerY.
    val left = width / 2f - stripW / 2f
    val top = metrics.centerY - (stripH + plugeH) / 2f
    val plugeTop = top + stripH

    // Draw color bars
    for (i in 0 until 7) {
        drawRect(
            color = Color(colors[i]),
            topLeft = Offset(i * barW + left, top),
            size = Size(barW, stripH)
        )
    }

    // Draw grayscale
    for (i in 0 until 14) {
        // Brightness runs from 0 at the first cell to 1 at the last (i/13 over i = 0..13), so cell
        // 0 is black and cell 13 is white.
        val v = i / 13f
        drawRect(
            color = Color(v, v, v),
            topLeft = Offset(i * stripW / 14f + left, plugeTop),
            size = Size(stripW / 14f, plugeH)
        )
    }

    // Outlines
    drawRect(
        color = Color.White.copy(alpha = 0.25f),
        topLeft = Offset(left, top),
        size = Size(stripW, stripH),
        style = Stroke(width = 0.5f)
    )
    // The grey strip's outline is fainter than the bar strip's outline.
    drawRect(
        color = Color.White.copy(alpha = 0.18f),
        topLeft = Offset(left, plugeTop),
        size = Size(stripW, plugeH),
        style = Stroke(width = 0.5f)
    )
}

/**
 * Formats a physical gap size as text. Metric uses metres from 1000 mm up and centimetres below:
 * 1250 mm becomes 1250/1000 = 1.25 with suffix m, and 480 mm becomes 48.0 with suffix cm. Imperial
 * uses feet from 12 inches up: 30 in becomes 2.5 with a foot mark, and 7.5 in becomes 7.50 with an
 * inch mark.
 */
fun formatGapPhys(gap: DeadSpaceGap, useMetric: Boolean): String =
    if (useMetric) {
        if (gap.physMM >= 1000.0) (gap.physMM / 1000.0).toFixed(2) + "m"
        else (gap.physMM / 10.0).toFixed(1) + "cm"
    } else {
        val inches = gap.physIn
        if (inches >= 12.0) (inches / 12.0).toFixed(1) + "'"
        else inches.toFixed(2) + "\""
    }

/**
 * Handles one press/drag/release on a wall panel: a short press counts as a click,
 * a longer drag moves the panel (or its whole unit) to the snapped grid position.
 */
internal suspend fun AwaitPointerEventScope.awaitWallGesture(
    pwRef: State<Float>,
    cWRef: State<Float>,
    cHRef: State<Float>,
    w: ScreenWall,
    refPixelsWide: Int,
    pw: Float,
    onWallClick: ((UUID) -> Unit)?,
    store: ProjectStore,
    producerMode: Boolean,
    overrideW: Int?,
    overrideH: Int?,
    active: List<ScreenWall>,
    dragCanvasDX: MutableState<Float>,
    dragCanvasDY: MutableState<Float>,
    dragRawDX: MutableState<Float>,
    dragRawDY: MutableState<Float>,
    dragScreenDist: MutableState<Float>,
    frozenPw: MutableState<Float?>,
    frozenCW: MutableState<Float?>,
    frozenCH: MutableState<Float?>,
    draggingId: MutableState<UUID?>,
    draggingGroupIdStr: MutableState<String?>,
    primaryWall: ScreenWall,
) {
    // requireUnconsumed = false lets this see the press even when another handler on the tile has
    // already consumed the down event.
    val down = awaitFirstDown(requireUnconsumed = false)
    // Meta/Ctrl held at press: move this panel alone instead of its whole unit
    val groupMode = currentEvent.keyboardModifiers.isMetaPressed || currentEvent.keyboardModifiers.isCtrlPressed
    // Holds the slop offset reported by awaitTouchSlopOrCancellation; that movement is not
    // otherwise added to the drag below.
    var totalDelta = Offset.Zero
    // Consuming each change here lets the canvas pan loop in GroupLayoutCanvas see a consumed
    // change and drop its live pan. This keeps a wall drag from also panning the view.
    val afterSlop = awaitTouchSlopOrCancellation(down.id) { change, offset ->
        change.consume(); totalDelta = offset
    } ?: return   // gesture cancelled or released before slop was crossed

    // Reset arm-state accumulators at drag start
    dragCanvasDX.value = 0f; dragCanvasDY.value = 0f
    // Raw deltas accumulate screen motion on both axes, converted to canvas pixels.
    // dragCanvasDX/DY are what the tiles draw, and applyAxisLock derives them from the raw deltas.
    dragRawDX.value    = 0f; dragRawDY.value    = 0f
    dragScreenDist.value = 0f
    // Capture layout metrics at drag start
    frozenPw.value = pwRef.value
    frozenCW.value = cWRef.value
    frozenCH.value = cHRef.value

    // From here on, tileX and tileY offset this wall by the canvas drag deltas.
    draggingId.value = w.id
    // Only set group drag if this panel belongs to a unit, the canvas holds another unit too (a
    // canvas of one unit moves its panels apart) and Meta/Ctrl is not held
    val unitKeyStr = unitKey(producerMode, w)
    // Example: if all walls on the canvas share one unit key, this stays null and only the pressed
    // panel moves. With two units on the canvas it is set, and the whole unit follows.
    if (unitKeyStr != null && !groupMode && active.any { unitKey(producerMode, it) != unitKeyStr }) {
        draggingGroupIdStr.value = unitKeyStr
    }
    // Apply the slop delta consumed in awaitTouchSlopOrCancellation
    val frozenPwDown = frozenPw.value ?: 1f
    dragRawDX.value += totalDelta.x / frozenPwDown * refPixelsWide
    dragRawDY.value += totalDelta.y / frozenPwDown * refPixelsWide
    // Distance is the length of the path travelled on screen, not the net displacement; it feeds
    // the 20-px click test below.
    dragScreenDist.value += hypot(totalDelta.x, totalDelta.y)

    // Shift+drag: axis-locked arm — project onto dominant canvas axis.
    // Normal drag: free X+Y.
    fun applyAxisLock() {
        // Shift is read from the latest event on each call, so pressing or releasing it mid-drag
        // switches modes. The raw deltas keep both axes throughout, so releasing Shift restores
        // the free position. Example: raw (40, -10) under Shift moves (40, 0), raw (5, -30) moves
        // (0, -30), and a tie goes to X.
        if (currentEvent.keyboardModifiers.isShiftPressed) {
            if (abs(dragRawDX.value) >= abs(dragRawDY.value)) {
                dragCanvasDX.value = dragRawDX.value; dragCanvasDY.value = 0f
            } else {
                dragCanvasDX.value = 0f; dragCanvasDY.value = dragRawDY.value
            }
        } else {
            dragCanvasDX.value = dragRawDX.value
            dragCanvasDY.value = dragRawDY.value
        }
    }
    // Applies the lock once for the slop movement, before any further event arrives.
    applyAxisLock()

    // drag returns true when the pointer is lifted normally and false when the gesture is
    // cancelled. A cancelled drag commits nothing but still reaches the reset below.
    val completed = drag(afterSlop.id) { change ->
        val frozenPwNow = frozenPw.value ?: 1f
        val prev = change.previousPosition; val curr = change.position
        // Each event adds only its own step (position minus previousPosition), converted with the
        // frozen pw.
        dragRawDX.value += (curr.x - prev.x) / frozenPwNow * refPixelsWide
        dragRawDY.value += (curr.y - prev.y) / frozenPwNow * refPixelsWide
        dragScreenDist.value += hypot(curr.x - prev.x, curr.y - prev.y)
        applyAxisLock()
        change.consume()
    }
    if (completed) {
        // Falls back to the pw captured when the handler started if the frozen value has been
        // cleared.
        val pwFinal = frozenPw.value ?: pw

        // A path shorter than 20 view pixels counts as a click even though slop was crossed.
        // Because path length is summed, jitter adds up: 12 px out and 12 px back totals 24, which
        // is treated as a move and snaps near the start.
        if (dragScreenDist.value < 20f) {
            // Short drag (<20px) — treat as click
            onWallClick?.invoke(w.id)
        } else if (draggingGroupIdStr.value != null) {
            // Unit move: the pressed wall is snapped, then the same column and row delta is
            // applied to every wall with that unit key.
            val groupKeyStr = draggingGroupIdStr.value!!
            // Positions are read from the store at release, not from w, which was captured when
            // the handler started.
            val leadWall = store.walls.value.find { it.id == w.id }
            if (leadWall != null) {
                // Proposed position is the effective start plus the rounded canvas delta, never
                // below 0; e.g. col 256 with dx 31.6 gives 288.
                val rawCol = maxOf(0, effCol(producerMode, leadWall) + dragCanvasDX.value.roundToInt())
                val rawRow = maxOf(0, effRow(producerMode, leadWall) + dragCanvasDY.value.roundToInt())
                // Snap targets are the non-empty store walls that are in active, at their
                // effective positions. Every member of the moving unit is excluded, so the unit
                // does not snap to itself.
                val liveOthers = store.walls.value.filter { !it.isEmpty }
                    .map { it.copy(groupPanelCol = effCol(producerMode, it), groupPanelRow = effRow(producerMode, it)) }
                    .filter { unitKey(producerMode, it) != groupKeyStr }
                    .filter { o -> active.any { it.id == o.id } }
                // A copy of the lead at its effective position, so snapped works with its size and
                // id at the coordinates currently in use.
                val leadInstance = leadWall.copy(
                    groupPanelCol = effCol(producerMode, leadWall),
                    groupPanelRow = effRow(producerMode, leadWall))
                val (tCol, tRow) = snapped(active, overrideW, overrideH, refPixelsWide,
                    primaryWall,
                    rawCol, rawRow, leadInstance, pwFinal, liveOthers)
                // The lead's snapped move, e.g. col 256 to 320 is deltaCol 64.
                val deltaCol = tCol - effCol(producerMode, leadWall)
                val deltaRow = tRow - effRow(producerMode, leadWall)
                // Every store wall with this unit key moves together, not only those in active.
                val groupWalls = store.walls.value.filter { unitKey(producerMode, it) == groupKeyStr }
                val minGCol = groupWalls.minOfOrNull { effCol(producerMode, it) } ?: 0
                val minGRow = groupWalls.minOfOrNull { effRow(producerMode, it) } ?: 0
                // Keep the whole unit from moving past col/row 0
                val clampedDeltaCol = if (deltaCol < 0) maxOf(deltaCol, -minGCol) else deltaCol
                val clampedDeltaRow = if (deltaRow < 0) maxOf(deltaRow, -minGRow) else deltaRow
                // withEffPos writes to the producer or group fields to match the current mode, and
                // marks producer positions as initialized.
                val newWalls = store.walls.value.map { wall ->
                    if (unitKey(producerMode, wall) != groupKeyStr) wall
                    else withEffPos(producerMode, wall, effCol(producerMode, wall) + clampedDeltaCol, effRow(producerMode, wall) + clampedDeltaRow)
                }
                // One updateWalls call for the whole list, then the click selects the lead wall.
                store.updateWalls(newWalls)
                onWallClick?.invoke(w.id)
            }
        } else {
            // Single-panel move: same snap as above, but walls of the same unit stay among the
            // targets; snapped itself excludes the moving wall by id.
            val leadWall = store.walls.value.find { it.id == w.id }
            if (leadWall != null) {
                val rawCol = maxOf(0, effCol(producerMode, leadWall) + dragCanvasDX.value.roundToInt())
                val rawRow = maxOf(0, effRow(producerMode, leadWall) + dragCanvasDY.value.roundToInt())
                val liveOthers = store.walls.value.filter { !it.isEmpty }
                    .map { it.copy(groupPanelCol = effCol(producerMode, it), groupPanelRow = effRow(producerMode, it)) }
                    .filter { o -> active.any { it.id == o.id } }
                val leadInstance = leadWall.copy(
                    groupPanelCol = effCol(producerMode, leadWall),
                    groupPanelRow = effRow(producerMode, leadWall))
                val (tCol, tRow) = snapped(active, overrideW, overrideH, refPixelsWide,
                    primaryWall,
                    rawCol, rawRow, leadInstance, pwFinal, liveOthers)
                // Only the pressed wall receives the snapped position.
                var newWalls = store.walls.value.map { instance ->
                    if (instance.id == w.id) withEffPos(producerMode, instance, tCol, tRow) else instance
                }
                // Auto-translate the active walls left/up so their bounding box starts at col/row 0
                if (!producerMode && overrideW == null && overrideH == null) {
                    // Membership is compared by id string.
                    val scopeIds = active.map { it.id.toString() }.toSet()
                    val scopeNow = newWalls.filter { it.id.toString() in scopeIds }
                    val minC = scopeNow.minOfOrNull { it.groupPanelCol } ?: 0
                    val minR = scopeNow.minOfOrNull { it.groupPanelRow } ?: 0
                    if (minC > 0 || minR > 0) {
                        newWalls = newWalls.map { ww ->
                            if (ww.id.toString() in scopeIds)
                                ww.copy(groupPanelCol = maxOf(0, ww.groupPanelCol - minC),
                                        groupPanelRow = maxOf(0, ww.groupPanelRow - minR))
                            else ww
                        }
                    }
                }
                // Same commit and selection as in the unit branch.
                store.updateWalls(newWalls)
                onWallClick?.invoke(w.id)
            }
        }
    }
    // Reset arm-state
    dragCanvasDX.value = 0f; dragCanvasDY.value = 0f
    dragRawDX.value    = 0f; dragRawDY.value    = 0f
    dragScreenDist.value = 0f
    draggingId.value = null; draggingGroupIdStr.value = null
    frozenPw.value = null; frozenCW.value = null; frozenCH.value = null
}

// ─── Overlay composables ──────────────────────────────────────────────────────

/**
 * Draw horizontal dead-space overlays for the selected wall group.
 *
 * Horizontal gaps — a line between the walls plus short perpendicular end ticks,
 * with a label "{gapPx}px\n{physical}" vertically centered on the shared row extent.
 */
@Composable
private fun HorizontalDeadSpaceOverlay(
    walls:         List<ScreenWall>,
    pw:            Float,
    refPixelsWide: Int,
    useMetric:     Boolean = true,
) {
    // Horizontal gaps need at least two walls.
    if (walls.size < 2) return
    val density = LocalDensity.current

    // Only the horizontal gaps from groupDeadSpaces are drawn here; VerticalGapOverlay draws
    // vertical gaps from its own computation.
    val horizontalGaps = groupDeadSpaces(walls).filter { it.isHorizontal }
    if (horizontalGaps.isEmpty()) return

    // ── Horizontal gap lines (behind the labels) ──────────────────────────
    Canvas(modifier = Modifier.fillMaxSize()) {
        for (gap in horizontalGaps) {
            // View pixels per canvas pixel; pw 200 over ref 128 is 1.5625.
            val scale = pw / refPixelsWide
            // Gaps refer to walls by id string; a gap whose wall is not in walls is skipped.
            val wA = walls.firstOrNull { it.id.toString() == gap.fromId } ?: continue
            val wB = walls.firstOrNull { it.id.toString() == gap.toId   } ?: continue

            // Measures from the right edge of wall A to the left edge of wall B. Unless B starts
            // at least 4 px to the right of A, nothing is drawn.
            val x1 = (wA.groupPanelCol + wA.pixelWidth)  * scale
            val x2 =  wB.groupPanelCol * scale
            if ((x2 - x1) < 4f) continue
            // The line sits in the middle of the rows both walls cover. Rows 0–128 and 64–256
            // overlap on 64–128, so midY is 96 canvas pixels times scale.
            val rowOvlStart = maxOf(wA.groupPanelRow, wB.groupPanelRow)
            val rowOvlEnd   = minOf(wA.groupPanelRow + wA.pixelHeight, wB.groupPanelRow + wB.pixelHeight)
            val midY = ((rowOvlStart + rowOvlEnd) / 2f) * scale
            // End ticks are 40% of the overlap height, capped at 16 px. An overlap of 64 rows at
            // scale 1.5625 is 100 px, giving 40, which is capped to 16.
            val capH = min(16f, (rowOvlEnd - rowOvlStart) * scale * 0.4f)

            drawLine(
                color       = Color.Yellow.copy(alpha = 0.6f),
                start       = Offset(x1, midY), end = Offset(x2, midY),
                strokeWidth = 1f,
            )
            drawLine(Color.Yellow.copy(alpha = 0.6f), Offset(x1, midY - capH), Offset(x1, midY + capH), strokeWidth = 1f)
            drawLine(Color.Yellow.copy(alpha = 0.6f), Offset(x2, midY - capH), Offset(x2, midY + capH), strokeWidth = 1f)
        }
    }

    // ── Labels (horizontal) ──────────────────────────────────────────────
    for (gap in horizontalGaps) {
        // Labels are Text composables, so the lookups and edges are computed again outside the
        // Canvas.
        val scale = pw / refPixelsWide
        val wA = walls.firstOrNull { it.id.toString() == gap.fromId } ?: continue
        val wB = walls.firstOrNull { it.id.toString() == gap.toId   } ?: continue

        val x1 = (wA.groupPanelCol + wA.pixelWidth)  * scale
        val x2 =  wB.groupPanelCol * scale
        // Labels need an 8-px gap, twice the 4-px limit for lines, so a gap between 4 and 8 px
        // gets a line but no label.
        if ((x2 - x1) < 8f) continue

        // Pixel positions are converted to dp for Modifier.offset.
        val cx = with(density) { x1.toDp() }
        val midX = with(density) { ((x1 + x2) / 2f).toDp() }
        val midY = with(density) {
            (
                (
                    maxOf(wA.groupPanelRow, wB.groupPanelRow) +
                        minOf(
                            wA.groupPanelRow + wA.pixelHeight,
                            wB.groupPanelRow + wB.pixelHeight,
                        )
                ) / 2f * scale
            ).toDp()
        }

        // Label: {gapPx}px / {physical}, vertically centered on the gap.
        val labelPhys = formatGapPhys(gap, useMetric)
        val labelText = "${gap.gapPx}px\n$labelPhys"
        // Half of pw, clamped to 6..9 sp: pw 10 gives 6, pw 14 gives 7, and pw 200 gives 9.
        val labelFontSize = (pw * 0.50f).coerceIn(6f, 9f)
        val labelStyle = MaterialTheme.typography.labelSmall.copy(
            fontSize = labelFontSize.sp,
            fontFamily = FontFamily.Monospace,
            lineHeight = labelFontSize.sp * 1.2f,
        )
        Box(
            // Start near the gap center, but never left of the first wall's edge.
            modifier = Modifier.offset(x = maxOf(cx + 2.dp, midX - 18.dp), y = midY - 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = labelText,
                modifier = Modifier
                    .background(
                        color = Color.Black.copy(alpha = 0.6f),
                        shape = RoundedCornerShape(2.dp),
                    )
                    .padding(horizontal = 2.dp, vertical = 1.dp),
                color = Color.Yellow,
                style = labelStyle,
            )
        }
    }
}

/**
 * Tilts the canvas in 3D for producer-mode previews. Each orientation turns around one edge of the
 * content: top for FLOOR, bottom for CEILING, right for ANGLED_LEFT and left for ANGLED_RIGHT,
 * with opposite-sign angles in each pair. Outside producer mode, or for UPRIGHT, the modifier is
 * returned unchanged.
 */
private fun Modifier.previzTilt(
    producerMode: Boolean,
    orientation: PrevizOrientation,
): Modifier {
    if (!producerMode || orientation == com.lorlanix.models.PrevizOrientation.UPRIGHT) return this
    return this.graphicsLayer {
        // Camera distance scales with density, so the perspective depth is the same on screens of
        // different density.
        cameraDistance = 10f * density
        when (orientation) {
            com.lorlanix.models.PrevizOrientation.FLOOR -> {
                transformOrigin = TransformOrigin(0.5f, 0f)
                rotationX = 62f
            }
            com.lorlanix.models.PrevizOrientation.CEILING -> {
                transformOrigin = TransformOrigin(0.5f, 1f)
                rotationX = -62f
            }
            com.lorlanix.models.PrevizOrientation.ANGLED_LEFT -> {
                transformOrigin = TransformOrigin(1f, 0.5f)
                rotationY = 58f
            }
            com.lorlanix.models.PrevizOrientation.ANGLED_RIGHT -> {
                transformOrigin = TransformOrigin(0f, 0.5f)
                rotationY = -58f
            }
            com.lorlanix.models.PrevizOrientation.UPRIGHT -> Unit
        }
    }
}

/**
 * Corner for tile labels. In producer mode, CEILING gets top-start and ANGLED_RIGHT gets
 * bottom-end. Every other case, including everything outside producer mode, gets bottom-start.
 */
private fun previzLabelAlignment(
    producerMode: Boolean,
    orientation: PrevizOrientation,
): Alignment {
    if (!producerMode) return Alignment.BottomStart
    return when (orientation) {
        com.lorlanix.models.PrevizOrientation.CEILING      -> Alignment.TopStart
        com.lorlanix.models.PrevizOrientation.ANGLED_RIGHT -> Alignment.BottomEnd
        else                      -> Alignment.BottomStart
    }
}

/**
 * SMPTE chart, logo and cluster pill for one cluster box placed at [boxLeft]/[boxTop]
 * with the size [boxW] x [boxH].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ClusterOverlays(
    store: ProjectStore,
    gPrimary: ScreenWall,
    panelPxBasis: Float,
    label: String,
    resolution: String,
    boxLeft: Float,
    boxTop: Float,
    boxW: Float,
    boxH: Float,
    logoImageBitmap: ImageBitmap?,
    showSmpte: Boolean,
    allowOverlayResize: Boolean,
) {
    // The unit box is laid out in view pixels converted to dp; all fractional offsets below are
    // fractions of boxW and boxH.
    val density = LocalDensity.current
    val id = gPrimary.id.toString()

    // Saved logo offset/scale plus transient drag deltas, reset when the wall changes.
    val stateLogoX = remember(id, gPrimary.logoOffsetFX) { mutableStateOf(gPrimary.logoOffsetFX) }
    // Committed states are keyed on the stored values, so a change in the store reseeds them. Drag
    // deltas are keyed only on the wall id and survive such updates.
    val stateLogoY = remember(id, gPrimary.logoOffsetFY) { mutableStateOf(gPrimary.logoOffsetFY) }
    val stateLogoXDrag = remember(id) { mutableStateOf(0f) }
    val stateLogoYDrag = remember(id) { mutableStateOf(0f) }
    val stateLogoScale = remember(id, gPrimary.logoScale) { mutableStateOf(gPrimary.logoScale) }
    val stateLogoScaleDrag = remember(id) { mutableStateOf(0f) }
    // Live scale is the committed scale plus the resize in progress, clamped to 0.3..3 like the
    // commit; e.g. 1.0 plus a delta of 0.5 draws at 1.5.
    val logoScale = (stateLogoScale.value.toFloat() + stateLogoScaleDrag.value).coerceIn(0.3f, 3f)

    // Same for the SMPTE chart.
    val stateSmpteX = remember(id, gPrimary.smpteOffsetFX) { mutableStateOf(gPrimary.smpteOffsetFX) }
    val stateSmpteY = remember(id, gPrimary.smpteOffsetFY) { mutableStateOf(gPrimary.smpteOffsetFY) }
    val stateSmpteXDrag = remember(id) { mutableStateOf(0f) }
    val stateSmpteYDrag = remember(id) { mutableStateOf(0f) }
    val stateSmpteScale = remember(id, gPrimary.smpteScale) { mutableStateOf(gPrimary.smpteScale) }
    val stateSmpteScaleDrag = remember(id) { mutableStateOf(0f) }
    // Same live-scale rule for the chart.
    val smpteScale = (stateSmpteScale.value.toFloat() + stateSmpteScaleDrag.value).coerceIn(0.3f, 3f)

    // The module size is fixed by the screen, not the chart scale — the grid stays constant.
    val panelNatH = panelPxBasis / gPrimary.panelAspect.toFloat().coerceAtLeast(0.01f)
    val modulePx = OverlayGeometry.modulePx(panelNatH, panelPxBasis)

    Box(
        Modifier
            .offset(x = with(density) { boxLeft.toDp() }, y = with(density) { boxTop.toDp() })
            .width(with(density) { boxW.toDp() })
            .height(with(density) { boxH.toDp() }),
    ) {
        // ---- Free-moved + resizable SMPTE chart ----
        if (showSmpte) {
            // Position is the stored fraction times the box size, plus the live drag: fx 0.1, boxW
            // 800 and a 20-px drag give 100 px.
            val sx = (stateSmpteX.value * boxW + stateSmpteXDrag.value).toFloat()
            val sy = (stateSmpteY.value * boxH + stateSmpteYDrag.value).toFloat()
            // The chart is moved by graphicsLayer translation, which shifts only the drawing and
            // not the layout bounds, so its Canvas stays the full box size.
            Canvas(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        translationX = sx
                        translationY = sy
                    },
            ) {
                drawGroupSmpte(smpteScale, modulePx)
            }
            // Gestures are taken by an untranslated box over the whole cluster.
            Box(
                Modifier
                    .fillMaxSize()
                    .combinedClickable(
                        onDoubleClick = {
                            resetSmpteOverlay(store, id, stateSmpteX, stateSmpteY, stateSmpteXDrag, stateSmpteYDrag, stateSmpteScale, stateSmpteScaleDrag)
                        },
                        onClick = {},
                    )
                    .pointerInput(id, ClusterOverlaysSmpteGestureHandler(allowOverlayResize, stateSmpteXDrag, stateSmpteYDrag, boxW, boxH, store, id, stateSmpteX, stateSmpteY, stateSmpteScaleDrag, stateSmpteScale)),
            )
        }

        // ---- Free-moved + resizable logo (Fit into the top-centred safe band) ----
        if (logoImageBitmap != null) {
            // The logo uses the same fraction-plus-drag position.
            val lx = (stateLogoX.value * boxW + stateLogoXDrag.value).toFloat()
            val ly = (stateLogoY.value * boxH + stateLogoYDrag.value).toFloat()
            // The logo is bounded by the box OverlayGeometry.logoBox returns for this box size,
            // module size and scale. ContentScale.Fit keeps its aspect within those maximums.
            val (safeW, safeH) = OverlayGeometry.logoBox(boxW, boxH, modulePx, logoScale)
            // Modifiers after graphicsLayer, including the gesture handlers, sit inside the
            // translated layer, so the logo's hit area moves with the logo.
            Image(
                bitmap = logoImageBitmap,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .graphicsLayer {
                        translationX = lx
                        translationY = ly
                    }
                    .padding(top = with(density) { (boxH * 0.08f).toDp() })
                    .widthIn(max = with(density) { safeW.toDp() })
                    .heightIn(max = with(density) { safeH.toDp() })
                    .combinedClickable(
                        onDoubleClick = {
                            resetLogoOverlay(store, id, stateLogoX, stateLogoY, stateLogoXDrag, stateLogoYDrag, stateLogoScale, stateLogoScaleDrag)
                        },
                        onClick = {},
                    )
                    .pointerInput(id, ClusterOverlaysLogoGestureHandler(allowOverlayResize, stateLogoXDrag, stateLogoYDrag, boxW, boxH, store, id, stateLogoX, stateLogoY, stateLogoScaleDrag, stateLogoScale)),
                contentScale = androidx.compose.ui.layout.ContentScale.Fit,
            )
        }

        // Composed last in the Box, so the pill draws over the chart and the logo.
        ClusterPill(store, gPrimary, panelPxBasis, label, resolution, boxW, boxH, allowOverlayResize)
    }
}

/**
 * Pointer handler for the SMPTE chart, using the box size from the composition that created it.
 * Moves accumulate as pixel deltas and are committed on release as fractions of the box, clamped
 * to -1..1, both locally and through store.transformWall; the deltas then return to 0. Resizes add
 * delta/boxW to the scale (a 400-px drag on an 800-px box adds 0.5), committed clamped to 0.3..3.
 */
private class ClusterOverlaysSmpteGestureHandler(
    private val allowOverlayResize: Boolean,
    private val smpteDeltaX: androidx.compose.runtime.MutableState<Float>,
    private val smpteDeltaY: androidx.compose.runtime.MutableState<Float>,
    private val boxW: Float,
    private val boxH: Float,
    private val store: ProjectStore,
    private val wallId: String,
    private val smpteCommittedFX: androidx.compose.runtime.MutableState<Double>,
    private val smpteCommittedFY: androidx.compose.runtime.MutableState<Double>,
    private val smpteScaleDelta: androidx.compose.runtime.MutableState<Float>,
    private val smpteCommittedScale: androidx.compose.runtime.MutableState<Double>,
) : PointerInputEventHandler {
    /**
     * detectMoveOrResize reports moves and, when allowResize is true, resizes. Each end callback
     * folds its delta into the committed value.
     */
    override suspend fun PointerInputScope.invoke() {
        detectMoveOrResize(
            onMoveDelta = { dx, dy ->
                smpteDeltaX.value += dx
                smpteDeltaY.value += dy
            },
            onMoveEnd = {
                val newFx = (smpteCommittedFX.value + smpteDeltaX.value / boxW).coerceIn(-1.0, 1.0)
                val newFy = (smpteCommittedFY.value + smpteDeltaY.value / boxH).coerceIn(-1.0, 1.0)
                smpteCommittedFX.value = newFx
                smpteCommittedFY.value = newFy
                store.transformWall(wallId) { it.copy(smpteOffsetFX = newFx, smpteOffsetFY = newFy) }
                smpteDeltaX.value = 0f
                smpteDeltaY.value = 0f
            },
            onResizeDelta = { delta: Float -> smpteScaleDelta.value += delta / boxW },
            onResizeEnd = {
                val newScale = (smpteCommittedScale.value.toFloat() + smpteScaleDelta.value).coerceIn(0.3f, 3.0f)
                smpteCommittedScale.value = newScale.toDouble()
                store.transformWall(wallId) { it.copy(smpteScale = newScale.toDouble()) }
                smpteScaleDelta.value = 0f
            },
            allowResize = allowOverlayResize,
        )
    }
}

/**
 * Logo handler with the same flow as the chart's, but the committed offset is held to -0.45..0.45
 * of the box width and -0.25..0.75 of its height. For example, fy 0.6 plus a 100-px drag on a
 * 500-px box would be 0.8, so it commits as 0.75.
 */
private class ClusterOverlaysLogoGestureHandler(
    private val allowOverlayResize: Boolean,
    private val logoDeltaX: androidx.compose.runtime.MutableState<Float>,
    private val logoDeltaY: androidx.compose.runtime.MutableState<Float>,
    private val boxW: Float,
    private val boxH: Float,
    private val store: ProjectStore,
    private val wallId: String,
    private val logoCommittedFX: androidx.compose.runtime.MutableState<Double>,
    private val logoCommittedFY: androidx.compose.runtime.MutableState<Double>,
    private val logoScaleDelta: androidx.compose.runtime.MutableState<Float>,
    private val logoCommittedScale: androidx.compose.runtime.MutableState<Double>,
) : PointerInputEventHandler {
    /**
     * The deltas are cleared after the committed values are updated. Since the drawn position is
     * committed fraction times box plus delta, leaving them set would apply the drag twice.
     */
    override suspend fun PointerInputScope.invoke() {
        detectMoveOrResize(
            onMoveDelta = { dx, dy ->
                logoDeltaX.value += dx
                logoDeltaY.value += dy
            },
            onMoveEnd = {
                val newFx = (logoCommittedFX.value + logoDeltaX.value / boxW).coerceIn(-0.45, 0.45)
                val newFy = (logoCommittedFY.value + logoDeltaY.value / boxH).coerceIn(-0.25, 0.75)
                logoCommittedFX.value = newFx
                logoCommittedFY.value = newFy
                store.transformWall(wallId) { it.copy(logoOffsetFX = newFx, logoOffsetFY = newFy) }
                logoDeltaX.value = 0f
                logoDeltaY.value = 0f
            },
            onResizeDelta = { delta: Float -> logoScaleDelta.value += delta / boxW },
            onResizeEnd = {
                val newScale = (logoCommittedScale.value.toFloat() + logoScaleDelta.value).coerceIn(0.3f, 3.0f)
                logoCommittedScale.value = newScale.toDouble()
                store.transformWall(wallId) { it.copy(logoScale = newScale.toDouble()) }
                logoScaleDelta.value = 0f
            },
            allowResize = allowOverlayResize,
        )
    }
}

/**
 * Double-tap reset of the SMPTE chart. It returns local and stored state together to the neutral
 * offset 0.0 and scale 1.0.
 */
private fun resetSmpteOverlay(
    store: ProjectStore,
    wallId: String,
    smpteCommittedFX: MutableState<Double>,
    smpteCommittedFY: MutableState<Double>,
    smpteDeltaX: MutableState<Float>,
    smpteDeltaY: MutableState<Float>,
    smpteCommittedScale: MutableState<Double>,
    smpteScaleDelta: MutableState<Float>,
) {
    // Both the committed values and the live deltas are cleared. Clearing only the committed
    // values would leave a pending drag or resize applied to the drawn chart.
    smpteCommittedFX.value = 0.0
    smpteCommittedFY.value = 0.0
    smpteDeltaX.value = 0f
    smpteDeltaY.value = 0f
    smpteCommittedScale.value = 1.0
    smpteScaleDelta.value = 0f
    // Scale and both offsets are persisted in one transformWall call, so they are stored together.
    store.transformWall(wallId) { wall ->
        wall.copy(smpteScale = 1.0, smpteOffsetFX = 0.0, smpteOffsetFY = 0.0)
    }
}

/** Same reset for the logo. */
private fun resetLogoOverlay(
    store: ProjectStore,
    wallId: String,
    logoCommittedFX: MutableState<Double>,
    logoCommittedFY: MutableState<Double>,
    logoDeltaX: MutableState<Float>,
    logoDeltaY: MutableState<Float>,
    logoCommittedScale: MutableState<Double>,
    logoScaleDelta: MutableState<Float>,
) {
    // Clears the logo's committed values and live deltas the same way before persisting the
    // neutral values.
    logoCommittedFX.value = 0.0
    logoCommittedFY.value = 0.0
    logoDeltaX.value = 0f
    logoDeltaY.value = 0f
    logoCommittedScale.value = 1.0
    logoScaleDelta.value = 0f
    store.transformWall(wallId) { wall ->
        wall.copy(logoScale = 1.0, logoOffsetFX = 0.0, logoOffsetFY = 0.0)
    }
}

// Draws a pill with a title and a resolution line; drag moves it and resize scales it,
// committing the wall's pill offset and scale to the store.
@Composable
private fun BoxScope.ClusterPill(
    store: ProjectStore,
    wall: ScreenWall,
    panelPxBasis: Float,
    label: String,
    resolution: String,
    boxW: Float,
    boxH: Float,
    allowOverlayResize: Boolean,
) {
    // Offsets are stored as fractions of the unit box, so the pill keeps its relative place when
    // the box changes size. Commits clamp them to -0.5..0.5, which with Center alignment keeps the
    // pill's centre inside the box.
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()
    val wallKey = wall.id.toString()

    // 绘制位移
    var committedFx by remember(wallKey, wall.pillOffsetFX) { mutableStateOf(wall.pillOffsetFX) }
    var committedFy by remember(wallKey, wall.pillOffsetFY) { mutableStateOf(wall.pillOffsetFY) }
    var deltaX by remember(wallKey) { mutableStateOf(0f) }
    var deltaY by remember(wallKey) { mutableStateOf(0f) }
    // Drawn offset is the fraction times the box size plus the live drag: fx -0.25 on an 800-px
    // box plus a 40-px drag gives -160.
    val drawX = (boxW * committedFx + deltaX).toFloat()
    val drawY = (boxH * committedFy + deltaY).toFloat()

    // 视觉比例 pillScale：与墙尺寸解耦
    var committedScale by remember(wallKey, wall.pillScale) { mutableStateOf(wall.pillScale) }
    var scaleDelta by remember(wallKey) { mutableStateOf(0f) }
    // This uses the same 0.3–3 clamp as the commit when a resize ends (below), so the size
    // shown while resizing matches what gets stored.
    val visualScale =
        (committedScale.toFloat() + scaleDelta).coerceIn(0.3f, 3f)

    // fitScale：标签宽不超过 boxW 的 70%，高不超过 boxH 的 30%，且不放大（上限 1）。
    val baseSize = TitlePillGeometry.titleSize(panelPxBasis, 1f)
    // Measures both lines at base size in pixels and shrinks by the tighter of the width and
    // height fits. It is recomputed only when the text, base size or box changes. Example: if the
    // padded text is 1000 px wide and the width limit allows 500, fitScale is 0.5.
    val fitScale = remember(resolution, label, baseSize, boxW, boxH) {
        val mainStyle = TextStyle(
            fontSize = with(density) { baseSize.toSp() },
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif,
        )
        val subStyle = TextStyle(
            fontSize = with(density) { (baseSize * TitlePillGeometry.SUB_RATIO).toSp() },
            fontFamily = FontFamily.Monospace,
        )
        val textW = maxOf(
            measurer.measure(label, mainStyle).size.width.toFloat(),
            measurer.measure(resolution, subStyle).size.width.toFloat(),
        )
        val padX = baseSize * TitlePillGeometry.H_PAD_RATIO
        val padY = baseSize * TitlePillGeometry.V_PAD_RATIO
        val boxWid = textW + padX * 2f
        // Two lines are approximated as 1.65 line heights of the base size, plus top and bottom
        // padding.
        val boxHei = baseSize * TitlePillGeometry.LINE_HEIGHT * 1.65f + padY * 2f
        minOf(
            1f,
            if (boxWid > 0f) TitlePillGeometry.FIT_MAX_W_FRAC * boxW / boxWid else 1f,
            if (boxHei > 0f) boxH * TitlePillGeometry.FIT_MAX_H_FRAC / boxHei else 1f,
        )
    }
    // Final font size in pixels, e.g. base 20, fit 0.5 and visual 1.5 give 15; the padding below
    // is derived from it.
    val fontSize = baseSize * fitScale * visualScale

    // 拖动移动标签；缩放手势改 pillScale（detectMoveOrResize）
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .graphicsLayer {
                translationX = drawX
                translationY = drawY
            }
            .pointerInput(wallKey) {
                // A finished drag commits the offset and clears the live deltas; a cancelled drag
                // only clears them, leaving the stored position untouched.
                detectDragGestures(
                    onDragStart = { deltaX = 0f; deltaY = 0f },
                    onDrag = { c, drag ->
                        c.consume()
                        deltaX += drag.x
                        deltaY += drag.y
                    },
                    onDragEnd = {
                        val fx = (committedFx + deltaX / boxW).coerceIn(-0.5, 0.5)
                        val fy = (committedFy + deltaY / boxH).coerceIn(-0.5, 0.5)
                        committedFx = fx
                        committedFy = fy
                        store.transformWall(wallKey) {
                            it.copy(pillOffsetFX = fx, pillOffsetFY = fy)
                        }
                        deltaX = 0f
                        deltaY = 0f
                    },
                    onDragCancel = { deltaX = 0f; deltaY = 0f },
                )
            }
            .pointerInput(wallKey) {
                // Arguments in order are move delta, move end, resize delta, resize end and
                // allowResize. The move end repeats the drag commit above with the same -0.5..0.5
                // clamp.
                detectMoveOrResize(
                    { dx, dy -> deltaX += dx; deltaY += dy },
                    {
                        val fx = (committedFx + deltaX / boxW).coerceIn(-0.5, 0.5)
                        val fy = (committedFy + deltaY / boxH).coerceIn(-0.5, 0.5)
                        committedFx = fx
                        committedFy = fy
                        store.transformWall(wallKey) {
                            it.copy(pillOffsetFX = fx, pillOffsetFY = fy)
                        }
                        deltaX = 0f
                        deltaY = 0f
                    },
                    // 缩放只改视觉比例 pillScale，不改墙尺寸。
                    { dz -> scaleDelta += dz / boxW },
                    {
                        // The commit uses the same clamp as visualScale; e.g. 2.8 plus a 0.5 delta
                        // is stored as 3.0.
                        val scale = (committedScale.toFloat() + scaleDelta).coerceIn(0.3f, 3f).toDouble()
                        committedScale = scale
                        store.transformWall(wallKey) { it.copy(pillScale = scale) }
                        scaleDelta = 0f
                    },
                    allowOverlayResize,
                )
            }
            .clip(RoundedCornerShape(50))
            .background(Color(0xFF1A1A1A).copy(alpha = 0.78f))
            .padding(
                horizontal = with(density) { (fontSize * 1.0f).toDp() },
                vertical = with(density) { (fontSize * 0.26f).toDp() },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = label,
                color = Color.White,
                fontSize = with(density) { fontSize.toSp() },
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
            )
            Text(
                text = resolution,
                color = Color.White.copy(alpha = 0.8f),
                fontSize = with(density) { (fontSize * TitlePillGeometry.SUB_RATIO).toSp() },
                fontFamily = FontFamily.Monospace,
            )
        }
    }
}

/**
 * Single-line wall label on a translucent backing, placed in a corner of the tile according to
 * alignment.
 */
@Composable
private fun TileLabel(
    label: String,
    panelW: Float,
    alignment: Alignment = Alignment.BottomStart,
) {
    // panelW is in pixels. It is converted to dp, and 55% of that value is used as sp: 200 px at
    // density 2 is 100 dp, giving 55, which clamps to 11.
    val density = LocalDensity.current
    // Font size follows the panel width, clamped to 7..11 sp.
    val fontSize = (with(density) { panelW.toDp() }.value * 0.55f).coerceIn(7f, 11f).sp
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = alignment) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif,
            ),
            color = Color.White.copy(alpha = 0.85f),
            maxLines = 1,
            modifier = Modifier
                .padding(4.dp)
                .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(3.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
        )
    }
}

// ── Helpers ───────────────────────────────────────────────────────────────────

private fun computeVerticalGaps(walls: List<ScreenWall>): List<VerticalGapInfo> {
    // For each wall, finds either its distance from the canvas top (when nothing is above it) or
    // its gap to the wall above, then keeps one entry per group and gap size. Three panels of one
    // group, each 32 px below the top, yield a single entry, the leftmost. Ungrouped walls are
    // keyed by their own id and never merge.
    val results = mutableListOf<VerticalGapInfo>()

    for (wall in walls) {
        // Horizontal span [left, right) in canvas pixels. Another wall counts as above only if the
        // spans overlap strictly and its bottom is at or above this wall's top.
        val wallLeft = wall.groupPanelCol
        val wallRight = wallLeft + wall.pixelWidth

        // Find walls directly above within horizontal span
        val aboveWalls = walls.filter { other ->
            other.id != wall.id &&
                other.groupPanelCol < wallRight &&
                wallLeft < other.groupPanelCol + other.pixelWidth &&
                other.groupPanelRow + other.pixelHeight <= wall.groupPanelRow
        }
        // Picks the wall above with the widest horizontal overlap, and among equal overlaps the
        // one with the lowest bottom edge. Overlap is compared first, so a wide wall further up
        // can win over a narrow one just above.
        val closestAbove = aboveWalls.maxWithOrNull(
            compareBy(
                { other ->
                    val xOverlap =
                        minOf(wallRight, other.groupPanelCol + other.pixelWidth) -
                            maxOf(wallLeft, other.groupPanelCol)
                    xOverlap
                },
                { other -> other.groupPanelRow + other.pixelHeight },
            )
        )

        val info = if (closestAbove != null) {
            // Rows between the chosen wall's bottom and this wall's top; walls that touch (gap 0)
            // give no entry.
            val gap = wall.groupPanelRow - (closestAbove.groupPanelRow + closestAbove.pixelHeight)
            if (gap > 0) {
                val ovLeft = maxOf(wallLeft, closestAbove.groupPanelCol)
                val ovRight = minOf(wallRight, closestAbove.groupPanelCol + closestAbove.pixelWidth)
                // Stored as the above-gap, together with the overlap's centre column for placing
                // the line: spans 0–256 and 128–384 overlap on 128–256, centred at 192.
                VerticalGapInfo(wall, null, gap, (ovLeft + ovRight) / 2f)
            } else {
                null
            }
        } else {
            // Nothing above and not at row 0: the gap is measured from the canvas top, so row 64
            // gives 64.
            if (wall.groupPanelRow > 0) {
                VerticalGapInfo(wall, wall.groupPanelRow, null)
            } else {
                null
            }
        }

        // Walls with no gap add nothing.
        if (info != null) {
            results.add(info)
        }
    }

    // Keep one entry per processor group (or wall) and gap size
    return results.groupBy { info ->
        info.wall.processorGroupID?.let { gid ->
            listOf(gid, info.topGapPx, info.aboveGapPx)
        } ?: listOf(info.wall.id, info.topGapPx, info.aboveGapPx)
    }.map { group ->
        // Pick the leftmost panel in the group
        group.value.minBy { it.wall.groupPanelCol }
    }
}

// ────────────────────────────────────────────────────────────────────────────
// Canvas draw helpers — vertical gap visualisation
// ────────────────────────────────────────────────────────────────────────────

/**
 * Draws the vertical gap measurement lines for each wall: a line spanning the gap with a short
 * tick at each end, once for [VerticalGapInfo.topGapPx] and once for [VerticalGapInfo.aboveGapPx].
 */
private fun DrawScope.drawVerticalGapLines(
    active: List<ScreenWall>,
    refPixelsWide: Int,
    pw: Float,
) {
    // Uses the same gap list as VerticalGapOverlay, so lines and labels match up.
    val gaps = computeVerticalGaps(active)
    if (gaps.isEmpty()) return
    val scale = pw / refPixelsWide
    val lineColor = Color(0xFFFFEB3B).copy(alpha = 0.7f)

    for (info in gaps) {
        val wall = info.wall
        // Ticks are a quarter of the wall's drawn width, capped at 16 px. A 128-px wall at scale
        // 1.5625 is 200 px wide, giving 50, which is capped to 16.
        val tickWidth = (wall.pixelWidth * scale * 0.25f).coerceAtMost(16f)
        val wallTop = wall.groupPanelRow * scale

        if (info.topGapPx != null) {
            // Line from the global top (0) down to the wall's top edge, at the wall's centre.
            val x = (wall.groupPanelCol + wall.pixelWidth / 2f) * scale
            // Top gap: a vertical line at the wall's centre column, from the canvas top down to
            // the wall's top edge.
            drawLine(lineColor, Offset(x, 0f), Offset(x, wallTop), strokeWidth = 1.2f)
            val left = x - tickWidth / 2f
            val right = x + tickWidth / 2f
            drawLine(lineColor, Offset(left, 0f), Offset(right, 0f), strokeWidth = 1.2f)
            drawLine(lineColor, Offset(left, wallTop), Offset(right, wallTop), strokeWidth = 1.2f)
        }

        val aboveGapPx = info.aboveGapPx
        if (aboveGapPx != null) {
            // Above gap: a line in the overlap's centre column, or the wall's centre if none was
            // stored. It runs from the upper wall's bottom (wallTop minus the gap) down to this
            // wall's top.
            val x = (info.aboveOverlapCenterCol ?: (wall.groupPanelCol + wall.pixelWidth / 2f)) * scale
            val gapTop = wallTop - aboveGapPx * scale
            drawLine(lineColor, Offset(x, gapTop), Offset(x, wallTop), strokeWidth = 1.2f)
            val left = x - tickWidth / 2f
            val right = x + tickWidth / 2f
            drawLine(lineColor, Offset(left, gapTop), Offset(right, gapTop), strokeWidth = 1.2f)
            drawLine(lineColor, Offset(left, wallTop), Offset(right, wallTop), strokeWidth = 1.2f)
        }
    }
}

/**
 * Places a label next to each vertical gap showing the gap's pixel count and, on a second line,
 * its physical size formatted by [formatGapPhys].
 *
 * Emitted up to twice per wall — once for [VerticalGapInfo.topGapPx] and once for
 * [VerticalGapInfo.aboveGapPx]. Each label sits at the vertical centre of its gap, offset to the
 * right of the gap's tick column.
 */
@Composable
private fun VerticalGapOverlay(
    walls: List<ScreenWall>,
    pw: Float,
    refPixelsWide: Int,
    useMetric: Boolean = true,
) {
    // Labels come from the same computeVerticalGaps result that the line drawing uses.
    val gaps = computeVerticalGaps(walls)
    if (gaps.isEmpty()) return
    val density = LocalDensity.current
    val dpPerPx = pw / refPixelsWide
    // Same 6..9 sp rule as the horizontal gap labels.
    val smallFontSize = (pw * 0.5f).coerceIn(6f, 9f).sp

    for (info in gaps) {
        val wall = info.wall
        // Millimetres per pixel, from the panel's width in mm over its pixelsWide (floored at 1),
        // passed to DeadSpaceGap as pitchMM.
        val mmPerPx = wall.panelWidthMM / wall.pixelsWide.coerceAtLeast(1)
        // Half of this tick width plus 2 px puts labels just right of the tick drawn by
        // drawVerticalGapLines, which uses the same quarter-width, 16-px-capped formula.
        val cxDp = (wall.pixelWidth * dpPerPx * 0.25f).coerceAtMost(16f)
        val wallTopDp = wall.groupPanelRow * dpPerPx

        info.topGapPx?.let { topPx ->
            val centreXDp = (wall.groupPanelCol + wall.pixelWidth / 2f) * dpPerPx
            val midYDp = wallTopDp / 2f  // vertical midpoint between global top (0) and wall top
            val labelXDp = with(density) { (centreXDp + cxDp / 2f + 2f).toDp() }
            // Moved up 8 dp from the midpoint.
            val labelYDp = with(density) { midYDp.toDp() } - 8.dp
            // Wraps the gap so formatGapPhys can format it. The id and name fields stay empty.
            val topGapMetric = com.lorlanix.ui.exports.DeadSpaceGap(
                fromId = "", toId = "",
                fromName = "", toName = "",
                gapPx = topPx,
                pitchMM = mmPerPx,
                isHorizontal = false,
            )
            Box(
                modifier = Modifier.offset(labelXDp, labelYDp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = "${topPx}px\n${formatGapPhys(topGapMetric, useMetric)}",
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = smallFontSize,
                        fontFamily = FontFamily.Monospace,
                        lineHeight = (smallFontSize.value * 1.2f).sp,
                    ),
                    color = Color.Yellow,
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(2.dp))
                        .padding(horizontal = 2.dp, vertical = 1.dp),
                )
            }
        }

        // Walls with only a top gap stop here.
        val aboveGapPx = info.aboveGapPx ?: continue
        // Anchor at the overlap centre column when known, otherwise at the wall's own centre.
        val centreXDp = (info.aboveOverlapCenterCol ?: (wall.groupPanelCol + wall.pixelWidth / 2f)) * dpPerPx
        // The value label sits at the vertical centre of the gap band above the wall's top edge.
        val seamYDp = wallTopDp
        // The top of the gap band is the upper wall's bottom edge. The label's y is halfway
        // between it and the wall's top, less 8 dp.
        val gapYDp = wallTopDp - aboveGapPx * dpPerPx
        val labelYDp = with(density) { ((gapYDp + seamYDp) / 2f).toDp() } - 8.dp
        // Offset the label a touch to the right of the centre column.
        val labelXDp = with(density) { (centreXDp + cxDp / 2f + 2f).toDp() }
        val aboveGapMetric = com.lorlanix.ui.exports.DeadSpaceGap(
            fromId = "", toId = "",
            fromName = "", toName = "",
            gapPx = aboveGapPx,
            pitchMM = mmPerPx,
            isHorizontal = false,
        )
        Box(
            modifier = Modifier.offset(labelXDp, labelYDp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = "${aboveGapPx}px\n${formatGapPhys(aboveGapMetric, useMetric)}",
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = smallFontSize,
                    fontFamily = FontFamily.Monospace,
                    lineHeight = (smallFontSize.value * 1.2f).sp,
                ),
                color = Color.Yellow,
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(2.dp))
                    .padding(horizontal = 2.dp, vertical = 1.dp),
            )
        }
    }
}

// ── Background grid ───────────────────────────────────────────────────────────

private fun DrawScope.drawBackgroundGrid(panelW: Float) {
    // Nothing is drawn at 4 px per step or less.
    if (panelW <= 4f) return
    val lineColor = Color.White.copy(alpha = 0.06f)
    val strokeW = 0.5f
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f), 0f)
    // One extra line past the visible area in each direction.
    val cols = kotlin.math.ceil(size.width / panelW).toInt() + 1
    // Spacing is panelW on both axes, so cells are square. Example: 800 px wide at panelW 200
    // gives ceil(4)+1 = 5, and 0..5 draws six lines reaching x = 1000, past the edge.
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
    // No zones for a single wall or when the first wall is in mirror mode. The first wall also
    // supplies the group id and the processor type used for all walls.
    if (active.size <= 1 || active.first().groupMirrorMode) return
    val first = active.first()
    val gid = first.processorGroupID ?: return
    val grp = ProcessorGroup(gid, active)
    // Only groups whose baseProcessorCount exceeds 1 get zones.
    if (grp.baseProcessorCount <= 1) return

    val gridRows = active.maxOfOrNull { it.groupPanelRow + it.pixelHeight } ?: return
    if (gridRows <= 0) return
    val rowsPerProc = first.processorType.maxPixelHeight
    // Horizontal strips hold at most maxPixelHeight rows each. 2500 used rows at 1080 per
    // processor gives ceil(2.31) = 3 strips, with lines at 1080 and 2160.
    val nStitchRows = kotlin.math.ceil(gridRows.toDouble() / rowsPerProc).toInt()

    val zoneColor = accent.copy(alpha = 0.9f)
    val zoneStroke = 2.5f
    val zoneEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 4f), 0f)
    // Zone bounds come from WiringAutoRouter in canvas pixels and are scaled by pxScale, like the
    // walls.
    val zones = WiringAutoRouter.processorZonesPhysical(active)
    if (zones.isEmpty()) return

    val pxScale = panelW / refPixelsWide

    // Vertical zone boundaries (X = between consecutive zone right/left edges).
    for (zi in 0 until zones.size - 1) {
        val physRight = zones[zi].maxX
        val physLeft  = zones[zi + 1].minX
        // The boundary line sits at the midpoint between one zone's maxX and the next zone's minX;
        // e.g. 1900 and 1940 give 1920.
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
    // The label size takes panelW's value as sp, clamped to 9..14.
    val labelStyle = TextStyle(color = accent.copy(alpha = 0.7f), fontSize = labelSize,
        fontFamily = FontFamily.Monospace)
    val totalCells = nStitchRows.coerceAtLeast(1)
    for (strip in 0 until totalCells) {
        for ((zi, zone) in zones.withIndex()) {
            val cellX = zone.minX * pxScale
            val cellY = strip.toFloat() * rowsPerProc * pxScale
            // With a single stitch row the label is the zone's processor index;
            // otherwise numbering continues row by row across the zones.
            val procNum = if (nStitchRows <= 1) zone.processorIndex + 1
            else strip * zones.size + zi + 1
            // Example with 3 strips and 2 zones: strip 1, zone 0 is labelled 1*2+0+1 = P3.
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
    // Labels show canvas-pixel coordinates (groupPanelCol, groupPanelRow) at each wall's top-left
    // corner, inset 4 px.
    val textColor   = Color.White.copy(alpha = 0.92f)
    val fontSize    = (panelW * 0.45f).coerceIn(8f, 12f).sp
    val style       = TextStyle(color = textColor, fontSize = fontSize,
        fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    // Holds the group or wall ids already labelled. add returns false for a repeat, which skips
    // the second and later walls of a single-raster group.
    val visuallyDrawnProcessors = mutableSetOf<UUID>()

    active.forEach { wall ->
        if (wall.isSingleRasterGroup) {
            val key = wall.processorGroupID ?: wall.id
            if (!visuallyDrawnProcessors.add(key)) return@forEach
        }

        val originX = wall.groupPanelCol.toFloat()
        val originY = wall.groupPanelRow.toFloat()

        val rows = refPixelsWide.toFloat()

        // Converts canvas pixels to view pixels: col 256 with ref 128 and panelW 200 gives 400.
        val cx = originX / rows * panelW
        val cy = originY / rows * panelW

        val label = "(${wall.groupPanelCol}, ${wall.groupPanelRow})"
        val measured = measurer.measure(label, style)
        val pad = 3f

        // The backing is drawn first, 3 px larger than the text on every side, so the text lands
        // on top of it.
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
            sourceWall = tile.sourceWall,
            canvasX = tile.canvasX,
            canvasY = tile.canvasY,
            displayPanels = tile.displayPanels,
            label = tile.label,
            isPart2 = tile.isPart2,
            displayRows = tile.displayRows,
            firstRowHalf = tile.firstRowHalf,
            lastRowHalf = tile.lastRowHalf,
        )
    }

// ── The group layout canvas ───────────────────────────────────────────────────

/**
 * The walls of a group laid out on one pixel canvas, one panel of the first wall to a grid step.
 * A wall (or its whole unit) drags to a new position, snapping to the other walls' edges; the
 * gaps between walls are measured in pixels and mm/in. In producer mode each unit shows its
 * title pill, SMPTE chart and logo instead. Drag pans the empty canvas, pinch zooms, a double
 * tap resets the view.
 */
@Composable
fun GroupLayoutCanvas(
    store: ProjectStore,
    groupWalls: List<ScreenWall>,
    modifier: Modifier = Modifier,
    selectedWallId: UUID? = null,
    onWallClick: ((UUID) -> Unit)? = null,
    producerMode: Boolean = false,
    useMetric: Boolean = true,
    showSmpte: Boolean = false,
    logoImageBitmap: ImageBitmap? = null,
    allowOverlayResize: Boolean = false,
    customColors: List<Int> = emptyList(),
    onPanChange: ((Double, Double) -> Unit)? = null,
    onZoomChange: ((Double) -> Unit)? = null,
) {
    // Collected so the canvas recomposes when the store's walls change; labels and tiles read the
    // full list from it.
    val screens = store.walls.collectAsState()
    // Every wall at the position the renderer uses (producer or group coordinates).
    val active = groupWalls.filter { !it.isEmpty }
        .map { it.copy(groupPanelCol = effCol(producerMode, it), groupPanelRow = effRow(producerMode, it)) }
    // Nothing is drawn for a group with no non-empty walls.
    if (active.isEmpty()) return
    // The first active wall is the reference. One grid step is its pixelsWide (at least 1), and
    // the manual canvas size and previz orientation come from it.
    val primaryWall = active.first()
    val refPixelsWide = primaryWall.pixelsWide.coerceAtLeast(1)
    val overrideW = primaryWall.manualCanvasWidth
    val overrideH = primaryWall.manualCanvasHeight
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()

    // Drag state shared by every tile: wallGestures writes it and tileX/tileY read it. Each id
    // holds a single value, so one wall or unit drags at a time.
    val draggingId = remember { mutableStateOf<UUID?>(null) }
    val draggingGroupIdStr = remember { mutableStateOf<String?>(null) }
    val dragCanvasDX = remember { mutableStateOf(0f) }
    val dragCanvasDY = remember { mutableStateOf(0f) }
    val dragRawDX = remember { mutableStateOf(0f) }
    val dragRawDY = remember { mutableStateOf(0f) }
    val dragScreenDist = remember { mutableStateOf(0f) }
    // pw, canvas width and canvas height, captured at drag start and cleared at the end.
    val frozenPw = remember { mutableStateOf<Float?>(null) }
    val frozenCW = remember { mutableStateOf<Float?>(null) }
    val frozenCH = remember { mutableStateOf<Float?>(null) }
    // Committed pan (px) and zoom, plus the live pan and pinch of the gesture in progress.
    val panX = remember { mutableStateOf(0.0) }
    val panY = remember { mutableStateOf(0.0) }
    val dragX = remember { mutableStateOf(0f) }
    val dragY = remember { mutableStateOf(0f) }
    val zoom = remember { mutableStateOf(1.0) }
    val pinch = remember { mutableStateOf(0f) }
    // Pointer loops keyed on Unit never restart, so the callbacks are read through State to reach
    // the latest ones.
    val onPanRef = rememberUpdatedState(onPanChange)
    val onZoomRef = rememberUpdatedState(onZoomChange)

    // Keyed on the subgroup, else the processor group, else the wall id, so the view resets only
    // when a different unit is shown.
    LaunchedEffect(primaryWall.subgroupID ?: primaryWall.processorGroupID ?: primaryWall.id) {
        resetGroupView(onPanRef, onZoomRef, panX, panY, dragX, dragY, zoom, pinch)
    }

    BoxWithConstraints(
        modifier
            .fillMaxWidth()
            .clipToBounds()
            .background(Color(0xFF0D0D0D))
            .pointerInput(Unit) {
                // A double tap anywhere on the canvas resets pan and zoom.
                detectTapGestures(onDoubleTap = {
                    resetCanvasView(onPanRef, onZoomRef, panX, panY, dragX, dragY, zoom, pinch)
                })
            }
            .pointerInput(Unit) {
                awaitEachGesture {
                    // Sees presses even if a child consumed them; the loop below decides whether
                    // to pan.
                    awaitFirstDown(requireUnconsumed = false)
                    var cancelled = false
                    do {
                        val event = awaitPointerEvent()
                        // A wall or overlay took the gesture: drop the live pan.
                        if (event.changes.any { it.isConsumed }) { cancelled = true; break }
                        // Pan adds to the live offset for the duration of the gesture.
                        val pan = event.calculatePan()
                        dragX.value += pan.x
                        dragY.value += pan.y
                        // Pinch is kept as zoom minus one and composed multiplicatively: two
                        // events of 1.1 give (1)(1.1)-1 = 0.1, then (1.1)(1.1)-1 = 0.21.
                        pinch.value = (1f + pinch.value) * event.calculateZoom() - 1f
                    } while (event.changes.any { it.pressed })
                    // On release, a gesture that moved or pinched folds the live values into
                    // panX/panY and zoom, clamps zoom to 0.25..8, and reports both. For example,
                    // zoom 1.0 with pinch 0.21 becomes 1.21.
                    if (!cancelled && (dragX.value != 0f || dragY.value != 0f || pinch.value != 0f)) {
                        panX.value += dragX.value
                        panY.value += dragY.value
                        zoom.value = (zoom.value * (1f + pinch.value)).coerceIn(0.25, 8.0)
                        onPanRef.value?.invoke(panX.value, panY.value)
                        onZoomRef.value?.invoke(zoom.value)
                    }
                    // Live values are cleared after every gesture, including cancelled ones, so a
                    // wall drag leaves the view where it was.
                    dragX.value = 0f
                    dragY.value = 0f
                    pinch.value = 0f
                }
            },
    ) {
        // Layout space is the full width, and the height only when bounded. A height of 0 means
        // unbounded and makes the sizing helpers fit by width alone.
        val gridW = constraints.maxWidth.toFloat()
        val gridH = if (constraints.hasBoundedHeight) constraints.maxHeight.toFloat() else 0f
        val tiles = buildCanvasTiles(active, screens.value)
        // Live pinch is included, so tiles resize while pinching, before the zoom is committed.
        val scaleFactor = (zoom.value * (1f + pinch.value)).toFloat()
        // No column, row or zoom counts and isZoomed false select computedPanelW's final extent
        // branch. pw is view pixels per refPixelsWide canvas pixels.
        val pw = computedPanelW(null, null, gridW, refPixelsWide, gridH, scaleFactor, active, null, 1, 1, false, tiles)
        // pw is passed as gridW, so the canvas is the walls' extent at pw per step: 512 canvas px
        // with ref 128 and pw 200 is 800 px wide.
        val cW = canvasWidthDp(null, 0f, refPixelsWide, null, 0, false, tiles, active, pw)
        val cH = canvasHeightDp(null, 0f, refPixelsWide, null, 0, false, tiles, active, pw)
        // Read by the drag handler at drag start, because its pointerInput block keeps the values
        // from when it started.
        val pwRef = rememberUpdatedState(pw)
        val cWRef = rememberUpdatedState(cW)
        val cHRef = rememberUpdatedState(cH)

        // The canvas box is moved by committed plus live pan in the layout phase via the lambda
        // offset. It is sized to the walls' extent and tilted only in producer previz.
        Box(
            Modifier
                .offset { IntOffset((panX.value + dragX.value).roundToInt(), (panY.value + dragY.value).roundToInt()) }
                .size(with(density) { cW.toDp() }, with(density) { cH.toDp() })
                .previzTilt(producerMode, primaryWall.previzOrientation),
        ) {
            // The grid and processor zones are drawn first, beneath the tiles.
            Canvas(Modifier.fillMaxSize()) {
                drawBackgroundGrid(pw)
                if (!producerMode) drawGroupProcessorZones(active, refPixelsWide, pw, measurer)
            }

            for (w in active) {
                // tileX receives refPixelsWide and pw in its pxUnit and scaleFactor slots, and the
                // dragging id in selectedWallId.
                val x = tileX(refPixelsWide, pw, draggingId.value, draggingGroupIdStr.value, producerMode, dragCanvasDX.value, w)
                val y = tileY(refPixelsWide, pw, draggingId, draggingGroupIdStr, producerMode, dragCanvasDY, w)
                // Tile size in view pixels: a 256×128 wall with ref 128 and pw 200 is 400×200.
                val tileW = w.pixelWidth.toFloat() / refPixelsWide * pw
                val tileH = w.pixelHeight.toFloat() / refPixelsWide * pw
                Box(
                    Modifier
                        .offset(with(density) { x.toDp() }, with(density) { y.toDp() })
                        .size(with(density) { tileW.toDp() }, with(density) { tileH.toDp() })
                        .border(
                            if (w.id == selectedWallId) 2.dp else 0.5.dp,
                            if (w.id == selectedWallId) Color.White else Color.White.copy(alpha = 0.3f),
                        )
                        .wallGestures(
                            onWallClick, pwRef, cWRef, cHRef, refPixelsWide, pw, store, producerMode,
                            overrideW, overrideH, active, dragCanvasDX, dragCanvasDY, dragRawDX, dragRawDY,
                            dragScreenDist, frozenPw, frozenCW, frozenCH, draggingId, draggingGroupIdStr,
                            primaryWall, w,
                        ),
                ) {
                    // Each wall gets its own panel step: a wall with pixelsWide 256 on a ref-128
                    // canvas draws panels at twice pw.
                    ScreenGridView(
                        wall = w,
                        panelW = pw * w.pixelsWide / refPixelsWide,
                        modifier = Modifier.fillMaxSize(),
                        groupWalls = screens.value,
                        showLabels = false,
                        showGuideLines = false,
                        customColors = customColors,
                    )
                    if (!producerMode) {
                        // Labels appear only outside producer mode; producer mode labels units
                        // through the pills below.
                        TileLabel(tileLabelFor(producerMode, screens, w), pw, previzLabelAlignment(producerMode, primaryWall.previzOrientation))
                    }
                }
            }

            if (producerMode) {
                // One title pill (with SMPTE chart and logo) over the bounding box of each unit.
                for ((_, unitWalls) in active.groupBy { unitKey(true, it) ?: it.id.toString() }) {
                    // The unit's first wall holds the pill, chart and logo settings for the whole
                    // unit.
                    val gPrimary = unitWalls.first()
                    val left = unitWalls.minOf { it.groupPanelCol }
                    val top = unitWalls.minOf { it.groupPanelRow }
                    val right = unitWalls.maxOf { it.groupPanelCol + it.pixelWidth }
                    val bottom = unitWalls.maxOf { it.groupPanelRow + it.pixelHeight }
                    ClusterOverlays(
                        store = store,
                        gPrimary = gPrimary,
                        panelPxBasis = gPrimary.pixelsWide.toFloat() / refPixelsWide * pw,
                        label = tileLabelFor(producerMode, screens, gPrimary),
                        resolution = "${right - left}×${bottom - top}",
                        boxLeft = left.toFloat() / refPixelsWide * pw,
                        boxTop = top.toFloat() / refPixelsWide * pw,
                        boxW = (right - left).toFloat() / refPixelsWide * pw,
                        boxH = (bottom - top).toFloat() / refPixelsWide * pw,
                        logoImageBitmap = logoImageBitmap,
                        showSmpte = showSmpte,
                        allowOverlayResize = allowOverlayResize,
                    )
                }
            } else {
                // Gap lines and coordinates are drawn above the tiles; the composable gap labels
                // follow, so they sit on top.
                Canvas(Modifier.fillMaxSize()) {
                    drawVerticalGapLines(active, refPixelsWide, pw)
                    drawScreenCoords(active, refPixelsWide, pw, measurer)
                }
                HorizontalDeadSpaceOverlay(active, pw, refPixelsWide, useMetric)
                VerticalGapOverlay(active, pw, refPixelsWide, useMetric)
            }
        }
    }
}
