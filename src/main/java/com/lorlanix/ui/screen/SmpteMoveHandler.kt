/*
 * Turns drags and zooms on the SMPTE block into committed position and scale values held in
 * Compose state. While a gesture runs, raw amounts build up in the delta states. The end callbacks
 * divide them by the canvas size, add them to the committed values, clamp, notify the listener and
 * reset the deltas to zero.
 */
package com.lorlanix.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * SMPTE 块移动/缩放手势 handler：拖动时累加 delta，结束时归一化提交到 committed 值并触发回调；
 * [allowOverlayResize] 为 true 时同时支持缩放。
 */
internal class SmpteMoveHandler(
    private val allowOverlayResize: Boolean,
    private val smpteDeltaX: MutableState<Float>,
    private val smpteDeltaY: MutableState<Float>,
    private val cW: Float,
    private val cH: Float,
    private val onSmpteRef: State<((Double, Double) -> Unit)?>,
    private val smpteCommittedFX: MutableState<Double>,
    private val smpteCommittedFY: MutableState<Double>,
    private val smpteScaleDelta: MutableState<Float>,
    private val onSmpteScaleRef: State<((Double) -> Unit)?>,
    private val smpteCommittedScale: MutableState<Double>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectMoveOrResize({ dx, dy ->
            smpteDeltaX.value += dx
            smpteDeltaY.value += dy
        }, {
            // 拖动结束 → 把 delta 归一化累加到 committed fraction 并触发回调
            applySmpteMove(cW, cH, onSmpteRef, smpteCommittedFX, smpteDeltaX, smpteCommittedFY, smpteDeltaY)
        }, { zoom ->
            applySmpteScaleDelta(cW, smpteScaleDelta, zoom)
        }, {
            applySmpteScale(onSmpteScaleRef, smpteCommittedScale, smpteScaleDelta)
        }, allowOverlayResize)
    }

    private fun applySmpteMove(
        cW: Float,
        cH: Float,
        onSmpteRef: State<((Double, Double) -> Unit)?>,
        committedFX: MutableState<Double>,
        deltaX: MutableState<Float>,
        committedFY: MutableState<Double>,
        deltaY: MutableState<Float>,
    ) {
        // The pixel delta becomes a fraction of canvas width, e.g. committed 0.2 plus a 300 px
        // drag on a 1000 px canvas gives 0.5, while 0.9 plus 0.5 clamps to 1.0.
        val nx =
            (committedFX.value + deltaX.value / cW).coerceIn(
                -1.0,
                1.0
            )    // 限制在 [-1, 1] 范围
        val ny = (committedFY.value + deltaY.value / cH).coerceIn(-1.0, 1.0)
        committedFX.value = nx
        committedFY.value = ny
        // The listener is read from the State at commit time, and a null listener is skipped.
        onSmpteRef.value?.invoke(nx, ny)
        // Zeroing after the commit keeps one drag from being counted twice.
        deltaX.value = 0f
        deltaY.value = 0f
    }

    private fun applySmpteScaleDelta(cW: Float, scaleDelta: MutableState<Float>, zoom: Float) {
        scaleDelta.value += zoom / cW
    }

    private fun applySmpteScale(
        onSmpteScaleRef: State<((Double) -> Unit)?>,
        committedScale: MutableState<Double>,
        scaleDelta: MutableState<Float>,
    ) {
        // Zoom amounts were divided by cW, so a total of 200 on a 1000 wide canvas takes scale 1.0
        // to 1.2; the result is kept within 0.3 to 3.0.
        val next =
            (committedScale.value.toFloat() + scaleDelta.value).coerceIn(0.3f, 3.0f).toDouble()
        committedScale.value = next
        onSmpteScaleRef.value?.invoke(next)
        scaleDelta.value = 0f
    }
}
