/*
 * Turns one pointer drag on a wall into a new wall layout, moving either the dragged wall alone or
 * every wall that shares its processor group. Shared MutableState holders carry the gesture
 * between steps: they are seeded once touch slop is passed, grown on each pointer change, and
 * reset to zero or null when the gesture ends. On release, the drag offset is added to the wall's
 * stored position, passed through snapWallPosition, and written back through
 * wallsState.updateWalls.
 */
package app.chart

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.isCtrlPressed
import androidx.compose.ui.input.pointer.isMetaPressed
import androidx.compose.ui.input.pointer.isShiftPressed
import androidx.compose.ui.input.pointer.positionChange
import app.models.LedProject
import app.models.ScreenWall
import java.util.UUID
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

// With Shift held, the drag is locked to the axis with the larger movement.
private fun assignDominantAxis(
    scope: AwaitPointerEventScope,
    left: MutableState<Float>,
    right: MutableState<Float>,
    dx: MutableState<Float>,
    dy: MutableState<Float>
) {
    // With Shift held, the axis with the larger magnitude wins, and a tie goes to x: left = 12 and
    // right = -30 give dx = 0 and dy = -30.
    if (scope.currentEvent.keyboardModifiers.isShiftPressed) {
        if (abs(left.value) >= abs(right.value)) {
            dx.value = left.value
            dy.value = 0f
        } else {
            dx.value = 0f
            dy.value = right.value
        }
    } else {
        dx.value = left.value
        dy.value = right.value
    }
}

/**
 * Handles exactly one gesture per call and must run inside a pointer-input scope. If the pointer
 * lifts before touch slop is reached, it returns without writing to any of the state holders.
 */
suspend fun overlapLayout(
    scope: AwaitPointerEventScope,
    thresholdPx: MutableState<Float?>,
    longPressDelayMs: MutableState<Float?>,
    dragMoveLimitPx: MutableState<Float?>,
    item: ScreenWall,
    stepPx: Int,
    zoom: Float,
    wallsState: LedProject,
    leadingPadPx: Int?,
    trailingPadPx: Int?,
    selectedWalls: ArrayList<ScreenWall>,
    deltaX: MutableState<Float>,
    deltaY: MutableState<Float>,
    gestureStartX: MutableState<Float>,
    gestureStartY: MutableState<Float>,
    accumulatedPx: MutableState<Float>,
    thresholds: MutableState<Float?>,
    longPressMs: MutableState<Float?>,
    offsetX: MutableState<Float?>,
    offsetY: MutableState<UUID?>,
    boxSize: MutableState<String?>,
    anchorWall: ScreenWall,
) {
    val down = scope.awaitFirstDown(requireUnconsumed = false)
    val modifiers = scope.currentEvent.keyboardModifiers
    // Ctrl or Meta moves only this wall instead of its whole processor group
    val singleMove = modifiers.isMetaPressed || modifiers.isCtrlPressed
    var overSlop = Offset.Zero
    // A null result means the pointer went up or was cancelled before slop, so the early return
    // skips both the seeding and the final reset.
    val drag = scope.awaitTouchSlopOrCancellation(down.id) { change, over ->
        change.consume()
        overSlop = over
    } ?: return

    // The accumulators are cleared here, before the slop offset is added, so each gesture starts
    // counting from zero.
    deltaX.value = 0f
    deltaY.value = 0f
    gestureStartX.value = 0f
    gestureStartY.value = 0f
    accumulatedPx.value = 0f
    thresholds.value = thresholdPx.value
    longPressMs.value = longPressDelayMs.value
    offsetX.value = dragMoveLimitPx.value
    offsetY.value = item.id
    val groupId = item.processorGroupID?.toString()
    // Setting boxSize here decides the branch at drop time: a group key selects the group move,
    // and null selects the single-wall move.
    if (groupId != null && !singleMove) boxSize.value = groupId

    // A null thresholds value counts as scale 1. Example: a slop x of 5 at scale 2 with stepPx 10
    // adds 5 / 2 * 10 = 25 to gestureStartX.
    val scale = thresholds.value ?: 1f
    gestureStartX.value += overSlop.x / scale * stepPx
    gestureStartY.value += overSlop.y / scale * stepPx
    // accumulatedPx sums raw, unscaled pointer distance, and it alone decides the 20 px minimum at
    // drop time.
    accumulatedPx.value += hypot(overSlop.x, overSlop.y)
    assignDominantAxis(scope, gestureStartX, gestureStartY, deltaX, deltaY)

    // drag returns false when the gesture is cancelled, so no wall is updated in that case, but
    // the reset at the end still runs.
    val totalMoved = scope.drag(drag.id) { change ->
        val delta = change.positionChange()
        // The scale is read again on every change, so a new thresholds value applies to later
        // movement.
        val currentScale = thresholds.value ?: 1f
        gestureStartX.value += delta.x / currentScale * stepPx
        gestureStartY.value += delta.y / currentScale * stepPx
        accumulatedPx.value += hypot(delta.x, delta.y)
        assignDominantAxis(scope, gestureStartX, gestureStartY, deltaX, deltaY)
        change.consume()
    }

    if (totalMoved) {
        // The snap uses the thresholds scale when one is set, and falls back to the zoom parameter
        // otherwise.
        val dropZoom = thresholds.value ?: zoom
        // Drags shorter than 20 px leave the walls where they are
        if (!(accumulatedPx.value < 20f)) {
            val groupKey = boxSize.value
            val walls = wallsState.elementsFlow
            if (groupKey != null) {
                // Group drag: move every wall of the group by the same snapped delta
                val origin = walls.value.firstOrNull { it.id == item.id }
                if (origin != null) {
                    // The target is clamped at 0 before snapping. Example: deltaX -37.6 rounds to
                    // -38, posX 20 gives -18, and the clamp makes it 0.
                    val targetX = max(0, deltaX.value.roundToInt() + origin.posX)
                    val targetY = max(0, deltaY.value.roundToInt() + origin.posY)
                    // Walls in the dragged group are filtered out of this list, so the group is
                    // snapped only against walls outside it.
                    val others = walls.value
                        .filter { !it.isEmpty2() }
                        .map { it.copy(posX = it.posX, posY = it.posY) }
                        .filter { groupIdString(it) != groupKey }
                    val moved = origin.copy(posX = origin.posX, posY = origin.posY)
                    val snapped = snapWallPosition(
                        leadingPadPx, trailingPadPx, stepPx, anchorWall, targetX, targetY, moved, dropZoom, others
                    )
                    // The offset is measured from the dragged wall's snapped spot and then applied
                    // unchanged to every member, which keeps their relative layout.
                    var groupDeltaX = snapped.first - origin.posX
                    var groupDeltaY = snapped.second - origin.posY
                    val members = walls.value.filter { groupIdString(it) == groupKey }
                    val minX = members.minOfOrNull { it.posX } ?: 0
                    val minY = members.minOfOrNull { it.posY } ?: 0
                    // No wall of the group may cross the top-left edge
                    if (groupDeltaX < 0) groupDeltaX = max(groupDeltaX, -minX)
                    if (groupDeltaY < 0) groupDeltaY = max(groupDeltaY, -minY)
                    wallsState.updateWalls(walls.value.map {
                        if (groupIdString(it) == groupKey) {
                            moveWallTo(it.posX + groupDeltaX, it.posY + groupDeltaY, it)
                        } else it
                    })
                }
            } else {
                // Single drag: move only the dragged wall
                val origin = walls.value.firstOrNull { it.id == item.id }
                if (origin != null) {
                    val targetX = max(0, deltaX.value.roundToInt() + origin.posX)
                    val targetY = max(0, deltaY.value.roundToInt() + origin.posY)
                    val others = walls.value
                        .filter { !it.isEmpty2() }
                        .map { it.copy(posX = it.posX, posY = it.posY) }
                    val moved = origin.copy(posX = origin.posX, posY = origin.posY)
                    val snapped = snapWallPosition(
                        leadingPadPx, trailingPadPx, stepPx, anchorWall, targetX, targetY, moved, dropZoom, others
                    )
                    val newX = snapped.first
                    val newY = snapped.second
                    // Only the wall whose id matches item is moved, and every other wall is kept
                    // as it is.
                    var updated = walls.value.map { if (it.id == item.id) moveWallTo(newX, newY, it) else it }
                    // This normalisation runs only when both padding values are null.
                    if (leadingPadPx == null && trailingPadPx == null) {
                        val selectedIds = selectedWalls.map { it.id.toString() }.toSet()
                        val selected = updated.filter { selectedIds.contains(it.id.toString()) }
                        val minX = selected.minOfOrNull { it.posX } ?: 0
                        val minY = selected.minOfOrNull { it.posY } ?: 0
                        // Shift the selection back so it starts at the top-left edge
                        if (minX > 0 || minY > 0) {
                            updated = updated.map {
                                if (selectedIds.contains(it.id.toString())) {
                                    it.copy(posX = max(0, it.posX - minX), posY = max(0, it.posY - minY))
                                } else it
                            }
                        }
                    }
                    wallsState.updateWalls(updated)
                }
            }
        }
    }

    // This reset runs after every gesture that passed slop, whether the drag was short, cancelled,
    // or the wall was not found.
    deltaX.value = 0f
    deltaY.value = 0f
    gestureStartX.value = 0f
    gestureStartY.value = 0f
    accumulatedPx.value = 0f
    offsetY.value = null
    boxSize.value = null
    thresholds.value = null
    longPressMs.value = null
    offsetX.value = null
}
