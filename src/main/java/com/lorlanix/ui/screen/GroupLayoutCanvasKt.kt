package com.lorlanix.ui.screen

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.toFixed
import com.lorlanix.ui.exports.DeadSpaceGap
import com.lorlanix.ui.groupLabel
import com.lorlanix.ui.screenDisplayName
import java.util.UUID
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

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
    // The dragged wall itself moves, and in a group drag so does every wall with the same unit
    // key.
    val isDragged = draggingId.value == wall.id ||
        (draggingGroupIdStr.value != null && unitKey(producerMode, wall) == draggingGroupIdStr.value)
    // Canvas rows are scaled to the view. With row 540, 1920 reference pixels and 960 view pixels,
    // y is 270.
    return (wall.groupPanelRow + if (isDragged) dragCanvasDY.value else 0f) / refPixelsWide * pw
}

// Snap distance in canvas pixels, equivalent to about 10 view pixels.
private fun snapThreshold(refPixelsWide: Int, pw: Float): Int =
    (10f / pw * refPixelsWide).roundToInt().coerceAtLeast(1)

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
    // A candidate wins only if it is strictly closer than the threshold. Otherwise the raw
    // position stays.
    val threshold = snapThreshold(refPixelsWide, pw)
    // The canvas origin is always a snap target.
    val xs = mutableListOf(0)
    val ys = mutableListOf(0)
    // With an override frame, the moving wall can snap flush to the frame's left edge or its right
    // edge.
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
        if (other.id != wall.id) {
            val left = other.groupPanelCol
            val right = other.pixelWidth + left
            val top = other.groupPanelRow
            val bottom = other.pixelHeight + top
            // The wall can align its left edge to either edge of the other wall, or its right edge
            // to either edge.
            xs.addAll(listOf(right, left, left - wall.pixelWidth, right - wall.pixelWidth))
            ys.addAll(listOf(bottom, top, top - wall.pixelHeight, bottom - wall.pixelHeight))
        }
    }
    var x = posX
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
    // Results are clamped so a wall never snaps or drags to a negative position.
    return Pair(max(0, x), max(0, y))
}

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
    frozenPw: MutableState<Float>,
    frozenCW: MutableState<Float>,
    frozenCH: MutableState<Float>,
    draggingId: MutableState<UUID?>,
    draggingGroupIdStr: MutableState<String?>,
    primaryWall: ScreenWall,
    wall: ScreenWall
): Modifier = pointerInput(wall.id.toString() + "_tap") {
    // Taps get their own pointerInput key so tap detection runs apart from the drag loop.
    detectTapGestures(onTap = { onWallClick?.invoke(wall.id) })
}.pointerInput(wall.id.toString()) {
    awaitEachGesture {
        val down = awaitFirstDown()
        // Freeze the view metrics so a recomposition mid-drag doesn't rescale the gesture.
        frozenPw.value = pwRef.value
        frozenCW.value = cWRef.value
        frozenCH.value = cHRef.value
        var dragging = false
        var totalDX = 0f
        var totalDY = 0f

        do {
            val event = awaitPointerEvent()
            // If the tracked pointer leaves the event stream, the gesture ends without committing
            // a move.
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) {
                if (dragging) {
                    change.consume()
                    // The committed position uses the snapped delta, not the raw delta, so the
                    // drop lands where the preview showed it.
                    val finalX = wall.groupPanelCol + dragCanvasDX.value.roundToInt()
                    val finalY = wall.groupPanelRow + dragCanvasDY.value.roundToInt()
                    // The store is not called for a drag that snapped back to the starting cell.
                    if (finalX != wall.groupPanelCol || finalY != wall.groupPanelRow) {
                        store.moveWallInGroup(wall.id, finalX, finalY)
                    }
                }
                break
            }

            totalDX += change.position.x - change.previousPosition.x
            totalDY += change.position.y - change.previousPosition.y
            dragScreenDist.value = hypot(totalDX, totalDY)

            // A drag starts only past touch slop, so a short press stays a tap for the separate
            // tap detector. Starting a drag also selects the wall through onWallClick.
            if (!dragging && dragScreenDist.value > viewConfiguration.touchSlop) {
                dragging = true
                onWallClick?.invoke(wall.id)
                draggingId.value = wall.id
                draggingGroupIdStr.value = unitKey(producerMode, wall)
            }

            if (dragging) {
                change.consume()
                // View pixels to canvas pixels.
                val scale = refPixelsWide / frozenPw.value.coerceAtLeast(1f)
                dragRawDX.value = totalDX * scale
                dragRawDY.value = totalDY * scale
                val (x, y) = snapped(
                    active,
                    overrideW,
                    overrideH,
                    refPixelsWide,
                    primaryWall,
                    (wall.groupPanelCol + dragRawDX.value).roundToInt(),
                    (wall.groupPanelRow + dragRawDY.value).roundToInt(),
                    wall,
                    pw
                )
                dragCanvasDX.value = (x - wall.groupPanelCol).toFloat()
                dragCanvasDY.value = (y - wall.groupPanelRow).toFloat()
            }
        } while (true)

        // Drag state is cleared after every gesture, committed or not, so no tile keeps a leftover
        // offset.
        draggingId.value = null
        draggingGroupIdStr.value = null
        dragCanvasDX.value = 0f
        dragCanvasDY.value = 0f
        dragRawDX.value = 0f
        dragRawDY.value = 0f
        dragScreenDist.value = 0f
    }
}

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
    // Callbacks run after local state is reset so the owner sees the same zero pan and unit zoom.
    onPanChange.value?.invoke(0.0, 0.0)
    onZoomChange.value?.invoke(1.0)
}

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

private fun tileLabelFor(producerMode: Boolean, screens: State<List<ScreenWall>>, wall: ScreenWall): String {
    if (!producerMode) {
        return screenDisplayName(wall, screens.value)
    }
    // Walls without a processor group fall back to their own name even in producer mode.
    val groupId = wall.processorGroupID ?: return screenDisplayName(wall, screens.value)
    return groupLabel(screens.value.filter { it.processorGroupID == groupId }, screens.value)
}

private fun DrawScope.drawGroupSmpte(sizeScale: Float = 1f, modulePx: Float = 0f) {
    val colors = intArrayOf(
        0xFFBFBFBF.toInt(), 0xFFBFBF00.toInt(), 0xFF00BFBF.toInt(), 0xFF00BF00.toInt(),
        0xFFBF00BF.toInt(), 0xFFBF0000.toInt(), 0xFF0000BF.toInt()
    )
    val width = size.width
    val height = size.height
    val metrics = OverlayGeometry.smpteMetrics(width, height, sizeScale, modulePx)
    val stripW = metrics.stripW
    val barW = stripW / 7f
    val stripH = metrics.stripH
    val plugeH = metrics.plugeH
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
        // The steps run from black at i = 0 to white at i = 13.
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
    drawRect(
        color = Color.White.copy(alpha = 0.18f),
        topLeft = Offset(left, plugeTop),
        size = Size(stripW, plugeH),
        style = Stroke(width = 0.5f)
    )
}

fun formatGapPhys(gap: DeadSpaceGap, useMetric: Boolean): String =
    if (useMetric) {
        // 1000 mm and up shows metres, so 1500 mm is 1.5 m. Below that it shows centimetres, so 85
        // mm is 8.5 cm.
        if (gap.physMM >= 1000.0) (gap.physMM / 1000.0).toFixed(2) + "m"
        else (gap.physMM / 10.0).toFixed(1) + "cm"
    } else {
        val inches = gap.physIn
        // 12 inches and up shows feet, so 30 in is 2.5 ft.
        if (inches >= 12.0) (inches / 12.0).toFixed(1) + "'"
        else inches.toFixed(2) + "\""
    }
