/*
 * Moves and resizes the SMPTE overlay by accumulating gesture deltas in shared state and
 * committing them when each gesture ends. Move deltas build up in pixels in smpteDeltaX/Y, and
 * resize deltas build up in smpteScaleDelta as fractions of the grid width. Each end step clamps
 * the committed fraction or scale, stores it, reports it through the callback held in State, and
 * clears the pending delta so that the next gesture starts from zero.
 */
package com.lorlanix.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/** Moves and resizes the SMPTE overlay, committing the result when the gesture ends. */
internal class SmpteMoveResizeHandler(
    private val allowOverlayResize: Boolean,
    private val smpteDeltaX: MutableState<Float>,
    private val smpteDeltaY: MutableState<Float>,
    private val gridW: Float,
    private val gridH: Float,
    private val onSmpteRef: State<((Double, Double) -> Unit)?>,
    private val smpteCommittedFX: MutableState<Double>,
    private val smpteCommittedFY: MutableState<Double>,
    private val smpteScaleDelta: MutableState<Float>,
    private val onSmpteScaleRef: State<((Double) -> Unit)?>,
    private val smpteCommittedScale: MutableState<Double>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectMoveOrResize(
            onMoveDelta = { dx, dy ->
                smpteDeltaX.value += dx
                smpteDeltaY.value += dy
            },
            onMoveEnd = {
                onSmpteMoveEnd(gridW, gridH, onSmpteRef, smpteCommittedFX, smpteDeltaX, smpteCommittedFY, smpteDeltaY)
            },
            onResizeDelta = { dy -> onSmpteScaleDelta(gridW, smpteScaleDelta, dy) },
            onResizeEnd = {
                onSmpteScaleEnd(onSmpteScaleRef, smpteCommittedScale, smpteScaleDelta)
            },
            allowResize = allowOverlayResize,
        )
    }

    private fun onSmpteMoveEnd(
        w: Float,
        h: Float,
        onSmpte: State<((Double, Double) -> Unit)?>,
        fx: MutableState<Double>,
        dx: MutableState<Float>,
        fy: MutableState<Double>,
        dy: MutableState<Float>,
    ) {
        // This is the widest range of the three overlays, ±1.0 of the grid size on each axis; for
        // example fx 0.9 plus 40px over a 200px width gives 1.1, clamped to 1.0.
        val newFX = (fx.value + dx.value / w).coerceIn(-1.0, 1.0)
        val newFY = (fy.value + dy.value / h).coerceIn(-1.0, 1.0)
        fx.value = newFX
        fy.value = newFY
        // The callback is read at commit time; when it is null, nothing is reported, but the
        // clamped position is still kept.
        onSmpte.value?.invoke(newFX, newFY)
        dx.value = 0f
        dy.value = 0f
    }

    private fun onSmpteScaleDelta(w: Float, dy: MutableState<Float>, deltaY: Float) {
        // Scale change is measured against the grid width, so 60px on a 300px grid adds 0.2.
        dy.value += deltaY / w
    }

    private fun onSmpteScaleEnd(
        onScale: State<((Double) -> Unit)?>,
        scale: MutableState<Double>,
        dy: MutableState<Float>,
    ) {
        // The result is clamped to 0.3..3 in Float before being stored as Double, for example 2.8
        // plus 0.5 gives 3.0.
        val newScale = (scale.value.toFloat() + dy.value).coerceIn(0.3f, 3f).toDouble()
        scale.value = newScale
        onScale.value?.invoke(newScale)
        dy.value = 0f
    }
}
