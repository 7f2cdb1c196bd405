/*
 * Tracks a move or resize gesture on the title pill as pending deltas in shared state, then
 * commits them when the gesture ends. Move deltas accumulate in pixels in pillDeltaX/Y, and resize
 * deltas accumulate in pillScaleDelta as a fraction of the grid width. At each end callback, the
 * committed fraction or scale is clamped, stored, reported through the State-held callback and its
 * pending delta reset to zero, in that order.
 */
package com.lorlanix.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/** Moves and resizes the title pill, committing the result when the gesture ends. */
internal class PillMoveResizeHandler(
    private val allowOverlayResize: Boolean,
    private val pillDeltaX: MutableState<Float>,
    private val pillDeltaY: MutableState<Float>,
    private val gridW: Float,
    private val gridH: Float,
    private val onPillRef: State<((Double, Double) -> Unit)?>,
    private val pillCommittedFX: MutableState<Double>,
    private val pillCommittedFY: MutableState<Double>,
    private val pillScaleDelta: MutableState<Float>,
    private val onPillScaleRef: State<((Double) -> Unit)?>,
    private val pillCommittedScale: MutableState<Double>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectMoveOrResize(
            onMoveDelta = { dx, dy ->
                pillDeltaX.value += dx
                pillDeltaY.value += dy
            },
            onMoveEnd = {
                onPillMoveEnd(gridW, gridH, onPillRef, pillCommittedFX, pillDeltaX, pillCommittedFY, pillDeltaY)
            },
            onResizeDelta = { dy -> onPillScaleDelta(gridW, pillScaleDelta, dy) },
            onResizeEnd = {
                onPillScaleEnd(onPillScaleRef, pillCommittedScale, pillScaleDelta)
            },
            allowResize = allowOverlayResize,
        )
    }

    private fun onPillMoveEnd(
        w: Float,
        h: Float,
        onPill: State<((Double, Double) -> Unit)?>,
        fx: MutableState<Double>,
        dx: MutableState<Float>,
        fy: MutableState<Double>,
        dy: MutableState<Float>,
    ) {
        // The pill is clamped to ±0.5 on both axes, for example fy 0.3 plus 60px over a 200px
        // height gives 0.6, which is stored as 0.5.
        val newFX = (fx.value + dx.value / w).coerceIn(-0.5, 0.5)
        val newFY = (fy.value + dy.value / h).coerceIn(-0.5, 0.5)
        fx.value = newFX
        fy.value = newFY
        // A null callback skips reporting but keeps the clamped values committed locally.
        onPill.value?.invoke(newFX, newFY)
        dx.value = 0f
        dy.value = 0f
    }

    private fun onPillScaleDelta(w: Float, dy: MutableState<Float>, deltaY: Float) {
        // Each pixel of resize drag adds 1/gridW to the scale, so 150px on a 300px grid adds 0.5.
        dy.value += deltaY / w
    }

    private fun onPillScaleEnd(
        onScale: State<((Double) -> Unit)?>,
        scale: MutableState<Double>,
        dy: MutableState<Float>,
    ) {
        // The committed scale stays within 0.3..3, for example 0.5 with a delta of -0.4 gives 0.1,
        // stored as 0.3.
        val newScale = (scale.value.toFloat() + dy.value).coerceIn(0.3f, 3f).toDouble()
        scale.value = newScale
        onScale.value?.invoke(newScale)
        dy.value = 0f
    }
}
