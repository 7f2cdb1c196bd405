package com.lorlanix.ui.screen

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.lorlanix.models.ProjectStore

import kotlin.ranges.coerceIn

/**
 * Drag and pinch handler for the logo overlay. Pixel movement collects in the delta states, then
 * folds into the committed fractions and the stored wall when the gesture ends.
 */
class ClusterOverlaysLogoGestureHandler(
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
    override suspend fun PointerInputScope.invoke() {
        detectMoveOrResize(
            scope = this,
            onMove = { dx, dy ->
                logoDeltaX.value += dx
                logoDeltaY.value += dy
            },
            onMoveEnd = {
                val newFx = (logoCommittedFX.value + logoDeltaX.value / boxW).coerceIn(-0.45, 0.45)
                val newFy = (logoCommittedFY.value + logoDeltaY.value / boxH).coerceIn(-0.25, 0.75)
                logoCommittedFX.value = newFx
                logoCommittedFY.value = newFy
                store.transformWall(wallId) { it.copy(logoFractionX = newFx, logoFractionY = newFy) }
                logoDeltaX.value = 0f
                logoDeltaY.value = 0f
            },
            onScaleChange = { delta: Float -> logoScaleDelta.value += delta / boxW },
            onScaleEnd = {
                val newScale = (logoCommittedScale.value.toFloat() + logoScaleDelta.value).coerceIn(0.3f, 3.0f)
                logoCommittedScale.value = newScale.toDouble()
                store.transformWall(wallId) { it.copy(logoScale = newScale.toDouble()) }
                logoScaleDelta.value = 0f
            },
            allowOverlayResize = allowOverlayResize,
        )
    }
}
