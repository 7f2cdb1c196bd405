package com.lorlanix.ui.screen

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.isCtrlPressed
import androidx.compose.ui.input.pointer.isMetaPressed
import androidx.compose.ui.input.pointer.isShiftPressed
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import java.util.UUID
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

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
    // requireUnconsumed = false lets a press that another pointer handler already consumed still
    // start a wall gesture.
    val down = awaitFirstDown(requireUnconsumed = false)
    // Meta/Ctrl held at press: move this panel alone instead of its whole unit
    val groupMode = currentEvent.keyboardModifiers.isMetaPressed || currentEvent.keyboardModifiers.isCtrlPressed
    // Movement before the slop is crossed arrives only through this callback, not through drag(),
    // so it is kept here and added to the accumulators once the drag starts.
    var totalDelta = Offset.Zero
    val afterSlop = awaitTouchSlopOrCancellation(down.id) { change, offset ->
        change.consume(); totalDelta = offset
    } ?: return   // gesture cancelled or released before slop was crossed

    // Reset arm-state accumulators at drag start
    dragCanvasDX.value = 0f; dragCanvasDY.value = 0f
    dragRawDX.value    = 0f; dragRawDY.value    = 0f
    dragScreenDist.value = 0f
    // Capture layout metrics at drag start
    frozenPw.value = pwRef.value
    frozenCW.value = cWRef.value
    frozenCH.value = cHRef.value

    draggingId.value = w.id
    // Only set group drag if this panel belongs to a unit and Meta/Ctrl is not held
    val unitKeyStr = unitKey(producerMode, w)
    // A non-null draggingGroupIdStr later selects the whole-unit branch on release.
    if (unitKeyStr != null && !groupMode) {
        draggingGroupIdStr.value = unitKeyStr
    }
    // Apply the slop delta consumed in awaitTouchSlopOrCancellation
    val frozenPwDown = frozenPw.value ?: 1f
    // Converts screen pixels to reference-canvas units; e.g. 50 px with frozenPw 500 and
    // refPixelsWide 1920 gives 50 / 500 * 1920 = 192.
    dragRawDX.value += totalDelta.x / frozenPwDown * refPixelsWide
    dragRawDY.value += totalDelta.y / frozenPwDown * refPixelsWide
    // This is path length in screen pixels, not net displacement, so a back-and-forth drag still
    // counts as movement.
    dragScreenDist.value += hypot(totalDelta.x, totalDelta.y)

    // Shift+drag: axis-locked arm — project onto dominant canvas axis.
    // Normal drag: free X+Y.
    fun applyAxisLock() {
        // Shift is read on every event, and raw deltas keep both axes, so releasing Shift mid-drag
        // restores the free position.
        if (currentEvent.keyboardModifiers.isShiftPressed) {
            // On a tie the X axis wins.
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
    applyAxisLock()

    // drag() returns false when the pointer is cancelled; then the store is left unchanged and
    // only the arm-state is reset.
    val completed = drag(afterSlop.id) { change ->
        val frozenPwNow = frozenPw.value ?: 1f
        val prev = change.previousPosition; val curr = change.position
        dragRawDX.value += (curr.x - prev.x) / frozenPwNow * refPixelsWide
        dragRawDY.value += (curr.y - prev.y) / frozenPwNow * refPixelsWide
        dragScreenDist.value += hypot(curr.x - prev.x, curr.y - prev.y)
        applyAxisLock()
        change.consume()
    }
    if (completed) {
        val pwFinal = frozenPw.value ?: pw

        // The threshold is in screen pixels, so the click/drag decision does not depend on zoom.
        if (dragScreenDist.value < 20f) {
            // Short drag (<20px) — treat as click
            onWallClick?.invoke(w.id)
        } else if (draggingGroupIdStr.value != null) {
            val groupKeyStr = draggingGroupIdStr.value!!
            // Reads the current store state; if the wall is gone, nothing is moved and no click is
            // reported.
            val leadWall = store.walls.value.find { it.id == w.id }
            if (leadWall != null) {
                val rawCol = maxOf(0, effCol(producerMode, leadWall) + dragCanvasDX.value.roundToInt())
                val rawRow = maxOf(0, effRow(producerMode, leadWall) + dragCanvasDY.value.roundToInt())
                // Empty walls and the dragged unit's own members are excluded, so the snap cannot
                // target the unit's own members.
                val liveOthers = store.walls.value.filter { !it.isEmpty }
                    .map { it.copy(groupPanelCol = effCol(producerMode, it), groupPanelRow = effRow(producerMode, it)) }
                    .filter { unitKey(producerMode, it) != groupKeyStr }
                val leadInstance = leadWall.copy(
                    groupPanelCol = effCol(producerMode, leadWall),
                    groupPanelRow = effRow(producerMode, leadWall))
                val (tCol, tRow) = snapped(active, overrideW, overrideH, refPixelsWide,
                    primaryWall,
                    rawCol, rawRow, leadInstance, pwFinal, liveOthers)
                // One delta from the lead panel's snapped position is applied to every member, so
                // the unit keeps its internal layout.
                val deltaCol = tCol - effCol(producerMode, leadWall)
                val deltaRow = tRow - effRow(producerMode, leadWall)
                val groupWalls = store.walls.value.filter { unitKey(producerMode, it) == groupKeyStr }
                // E.g. a leftmost member at column 2 limits a delta of -5 to -2.
                val minGCol = groupWalls.minOfOrNull { effCol(producerMode, it) } ?: 0
                val minGRow = groupWalls.minOfOrNull { effRow(producerMode, it) } ?: 0
                // Keep the whole unit from moving past col/row 0
                val clampedDeltaCol = if (deltaCol < 0) maxOf(deltaCol, -minGCol) else deltaCol
                val clampedDeltaRow = if (deltaRow < 0) maxOf(deltaRow, -minGRow) else deltaRow
                val newWalls = store.walls.value.map { wall ->
                    if (unitKey(producerMode, wall) != groupKeyStr) wall
                    else withEffPos(producerMode, wall, effCol(producerMode, wall) + clampedDeltaCol, effRow(producerMode, wall) + clampedDeltaRow)
                }
                store.updateWalls(newWalls)
                // The moved wall is reported as clicked after a move as well.
                onWallClick?.invoke(w.id)
            }
        } else {
            val leadWall = store.walls.value.find { it.id == w.id }
            if (leadWall != null) {
                val rawCol = maxOf(0, effCol(producerMode, leadWall) + dragCanvasDX.value.roundToInt())
                val rawRow = maxOf(0, effRow(producerMode, leadWall) + dragCanvasDY.value.roundToInt())
                val liveOthers = store.walls.value.filter { !it.isEmpty }
                    .map { it.copy(groupPanelCol = effCol(producerMode, it), groupPanelRow = effRow(producerMode, it)) }
                val leadInstance = leadWall.copy(
                    groupPanelCol = effCol(producerMode, leadWall),
                    groupPanelRow = effRow(producerMode, leadWall))
                val (tCol, tRow) = snapped(active, overrideW, overrideH, refPixelsWide,
                    primaryWall,
                    rawCol, rawRow, leadInstance, pwFinal, liveOthers)
                var newWalls = store.walls.value.map { instance ->
                    if (instance.id == w.id) withEffPos(producerMode, instance, tCol, tRow) else instance
                }
                // Auto-translate the active walls left/up so their bounding box starts at col/row 0
                if (!producerMode && overrideW == null && overrideH == null) {
                    val scopeIds = active.map { it.id.toString() }.toSet()
                    val scopeNow = newWalls.filter { it.id.toString() in scopeIds }
                    // E.g. if the leftmost active wall ends at column 3, every active wall shifts
                    // left by 3; an empty scope gives 0 and nothing moves.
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
                store.updateWalls(newWalls)
                onWallClick?.invoke(w.id)
            }
        }
    }
    // Reset arm-state
    dragCanvasDX.value = 0f; dragCanvasDY.value = 0f
    // Runs after both completed and cancelled drags, so the next gesture starts from zero with no
    // dragging id.
    dragRawDX.value    = 0f; dragRawDY.value    = 0f
    dragScreenDist.value = 0f
    draggingId.value = null; draggingGroupIdStr.value = null
    frozenPw.value = null; frozenCW.value = null; frozenCH.value = null
}
