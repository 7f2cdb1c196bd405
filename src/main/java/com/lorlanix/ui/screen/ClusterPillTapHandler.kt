package com.lorlanix.ui.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.lorlanix.models.ProjectStore

/**
 * Double-tap handler for the light pill. It returns local and stored state together to the neutral
 * offset 0.0 and scale 1.0.
 */
class ClusterPillTapHandler(
    private val store: ProjectStore,
    private val wallId: String,
    private val pillCommittedFX: androidx.compose.runtime.MutableState<Double>,
    private val pillCommittedFY: androidx.compose.runtime.MutableState<Double>,
    private val pillDeltaX: androidx.compose.runtime.MutableState<Float>,
    private val pillDeltaY: androidx.compose.runtime.MutableState<Float>,
    private val pillCommittedScale: androidx.compose.runtime.MutableState<Double>,
    private val pillScaleDelta: androidx.compose.runtime.MutableState<Float>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A double tap resets the pill's position and scale.
        detectTapGestures(
            onDoubleTap = {
                pillCommittedFX.value = 0.0
                pillCommittedFY.value = 0.0
                pillDeltaX.value = 0f
                pillDeltaY.value = 0f
                pillCommittedScale.value = 1.0
                pillScaleDelta.value = 0f
                store.transformWall(wallId) { wall ->
                    wall.copy(lightScale = 1.0, lightFractionX = 0.0, lightFractionY = 0.0)
                }
            },
        )
    }
}
