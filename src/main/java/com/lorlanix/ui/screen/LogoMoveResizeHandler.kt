/*
 * Turns drag gestures on the logo overlay into a pending offset and scale change held in shared
 * Compose state, then folds them into the committed fractional position and scale when a gesture
 * ends. detectMoveOrResize sends each move delta in pixels to logoDeltaX/Y and each resize delta
 * to logoScaleDelta. On move end or resize end, the committed values are clamped, stored, reported
 * through the callback held in the matching State, and the pending delta is reset to zero. The
 * pending and committed states must stay paired this way so that each gesture starts from a zero
 * delta.
 */
package com.lorlanix.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/** Moves and resizes the logo overlay, committing the result when the gesture ends. */
internal class LogoMoveResizeHandler(
    private val allowOverlayResize: Boolean,
    private val logoDeltaX: MutableState<Float>,
    private val logoDeltaY: MutableState<Float>,
    private val gridW: Float,
    private val gridH: Float,
    private val onLogoRef: State<((Double, Double) -> Unit)?>,
    private val logoCommittedFX: MutableState<Double>,
    private val logoCommittedFY: MutableState<Double>,
    private val logoScaleDelta: MutableState<Float>,
    private val onLogoScaleRef: State<((Double) -> Unit)?>,
    private val logoCommittedScale: MutableState<Double>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Resize callbacks are always supplied; allowOverlayResize is passed through as
        // allowResize.
        detectMoveOrResize(
            onMoveDelta = { dx, dy ->
                logoDeltaX.value += dx
                logoDeltaY.value += dy
            },
            onMoveEnd = {
                onLogoMoveEnd(gridW, gridH, onLogoRef, logoCommittedFX, logoDeltaX, logoCommittedFY, logoDeltaY)
            },
            onResizeDelta = { dy -> onLogoScaleDelta(gridW, logoScaleDelta, dy) },
            onResizeEnd = {
                onLogoScaleEnd(onLogoScaleRef, logoCommittedScale, logoScaleDelta)
            },
            allowResize = allowOverlayResize,
        )
    }
    // ── Logo ─────────────────────────────────────────────────────────────────

    private fun onLogoMoveEnd(
        w: Float,
        h: Float,
        onLogo: State<((Double, Double) -> Unit)?>,
        fx: MutableState<Double>,
        dx: MutableState<Float>,
        fy: MutableState<Double>,
        dy: MutableState<Float>,
    ) {
        // No drift-back — the overlay stays where the user put it, within the allowed range.
        val newFX = (fx.value + dx.value / w).coerceIn(-0.45, 0.45)
        // Pixel offsets become fractions of the grid size before clamping, for example fx 0.40
        // plus 30px over a 300px width gives 0.50, clamped to 0.45; the vertical range allows
        // three times more travel toward positive y than negative.
        val newFY = (fy.value + dy.value / h).coerceIn(-0.25, 0.75)
        fx.value = newFX
        fy.value = newFY
        // The callback is read from its State at commit time, so the latest lambda is used; when
        // it is null, the local committed values still change.
        onLogo.value?.invoke(newFX, newFY)
        // The offset now lives in fx and fy, so leaving it here would count it a second time at
        // the next commit.
        dx.value = 0f
        dy.value = 0f
    }

    private fun onLogoScaleDelta(w: Float, dy: MutableState<Float>, deltaY: Float) {
        // Dividing by the grid width means a drag of one full width changes the scale by 1.0.
        dy.value += deltaY / w
    }

    private fun onLogoScaleEnd(
        onScale: State<((Double) -> Unit)?>,
        scale: MutableState<Double>,
        dy: MutableState<Float>,
    ) {
        // The sum is computed in Float and clamped to 0.3..3, for example scale 1.0 plus a delta
        // of 2.5 gives 3.0.
        val newScale = (scale.value.toFloat() + dy.value).coerceIn(0.3f, 3f).toDouble()
        scale.value = newScale
        onScale.value?.invoke(newScale)
        dy.value = 0f
    }
}
