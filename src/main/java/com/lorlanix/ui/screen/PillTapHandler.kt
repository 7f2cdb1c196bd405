/*
 * On a double tap, restores the title pill's default placement, with offset 0.0, 0.0 and scale
 * 1.0. It overwrites the same committed and pending states that PillMoveResizeHandler uses, then
 * reports those defaults through the State-held callbacks.
 */
package com.lorlanix.ui.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/** Resets the title pill's position and scale on double tap. */
internal class PillTapHandler(
    private val onPillRef: State<((Double, Double) -> Unit)?>,
    private val onPillScaleRef: State<((Double) -> Unit)?>,
    private val pillCommittedFX: MutableState<Double>,
    private val pillCommittedFY: MutableState<Double>,
    private val pillDeltaX: MutableState<Float>,
    private val pillDeltaY: MutableState<Float>,
    private val pillCommittedScale: MutableState<Double>,
    private val pillScaleDelta: MutableState<Float>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Pending deltas are zeroed together with the committed values so that the state matches
        // the defaults reported; a null callback leaves only the local reset.
        detectTapGestures(
            onDoubleTap = {
                // Clear all local ghost states for Pill
                pillCommittedFX.value = 0.0
                pillCommittedFY.value = 0.0
                pillDeltaX.value     = 0f
                pillDeltaY.value     = 0f
                pillCommittedScale.value = 1.0
                pillScaleDelta.value     = 0f

                // Report the reset position and scale
                onPillRef.value?.invoke(0.0, 0.0)
                onPillScaleRef.value?.invoke(1.0)
            },
        )
    }
}
