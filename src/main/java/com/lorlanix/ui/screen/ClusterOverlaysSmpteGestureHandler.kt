package com.lorlanix.ui.screen

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.lorlanix.models.ProjectStore

import kotlin.ranges.coerceIn

/**
 * Same commit flow as the logo handler. Offsets here may reach the full -1.0 to 1.0 range on both
 * axes.
 */
class ClusterOverlaysSmpteGestureHandler(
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
    override suspend fun PointerInputScope.invoke() {
        detectMoveOrResize(
            scope = this,
            onMove = { dx, dy ->
                smpteDeltaX.value += dx
                smpteDeltaY.value += dy
            },
            onMoveEnd = {
                val newFx = (smpteCommittedFX.value + smpteDeltaX.value / boxW).coerceIn(-1.0, 1.0)
                val newFy = (smpteCommittedFY.value + smpteDeltaY.value / boxH).coerceIn(-1.0, 1.0)
                smpteCommittedFX.value = newFx
                smpteCommittedFY.value = newFy
                store.transformWall(wallId) { it.copy(smpteOffsetX = newFx, smpteOffsetY = newFy) }
                smpteDeltaX.value = 0f
                smpteDeltaY.value = 0f
            },
            onScaleChange = { delta: Float -> smpteScaleDelta.value += delta / boxW },
            onScaleEnd = {
                val newScale = (smpteCommittedScale.value.toFloat() + smpteScaleDelta.value).coerceIn(0.3f, 3.0f)
                smpteCommittedScale.value = newScale.toDouble()
                store.transformWall(wallId) { it.copy(smpteLightScale = newScale.toDouble()) }
                smpteScaleDelta.value = 0f
            },
            allowOverlayResize = allowOverlayResize,
        )
    }
}
