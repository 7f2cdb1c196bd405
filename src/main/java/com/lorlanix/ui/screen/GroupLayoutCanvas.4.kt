package com.lorlanix.ui.screen

import androidx.compose.runtime.MutableState
import com.lorlanix.models.ProjectStore

// Accessors that read and write the overlay state values, and two helpers that reset those
// values and update the wall in the project store.

private fun clusterOverlays_lambda_1(state: MutableState<Double>): Double = state.value
/**
 * Each pair only reads or writes .value of the state it is given, so pairs of the same type are
 * interchangeable. The number in a name never picks which overlay is touched.
 */
private fun clusterOverlays_lambda_2(state: MutableState<Double>, value: Double) { state.value = value }
private fun clusterOverlays_lambda_4(state: MutableState<Double>): Double = state.value
private fun clusterOverlays_lambda_5(state: MutableState<Double>, value: Double) { state.value = value }
private fun clusterOverlays_lambda_7(state: MutableState<Float>): Float = state.value
private fun clusterOverlays_lambda_8(state: MutableState<Float>, value: Float) { state.value = value }
private fun clusterOverlays_lambda_10(state: MutableState<Float>): Float = state.value
private fun clusterOverlays_lambda_11(state: MutableState<Float>, value: Float) { state.value = value }
private fun clusterOverlays_lambda_13(state: MutableState<Double>): Double = state.value
private fun clusterOverlays_lambda_14(state: MutableState<Double>, value: Double) { state.value = value }
private fun clusterOverlays_lambda_16(state: MutableState<Float>): Float = state.value
private fun clusterOverlays_lambda_17(state: MutableState<Float>, value: Float) { state.value = value }
private fun clusterOverlays_lambda_19(state: MutableState<Double>): Double = state.value
private fun clusterOverlays_lambda_20(state: MutableState<Double>, value: Double) { state.value = value }
private fun clusterOverlays_lambda_22(state: MutableState<Double>): Double = state.value
private fun clusterOverlays_lambda_23(state: MutableState<Double>, value: Double) { state.value = value }
private fun clusterOverlays_lambda_25(state: MutableState<Float>): Float = state.value
private fun clusterOverlays_lambda_26(state: MutableState<Float>, value: Float) { state.value = value }
private fun clusterOverlays_lambda_28(state: MutableState<Float>): Float = state.value
private fun clusterOverlays_lambda_29(state: MutableState<Float>, value: Float) { state.value = value }
private fun clusterOverlays_lambda_31(state: MutableState<Double>): Double = state.value
private fun clusterOverlays_lambda_32(state: MutableState<Double>, value: Double) { state.value = value }
private fun clusterOverlays_lambda_34(state: MutableState<Float>): Float = state.value
private fun clusterOverlays_lambda_35(state: MutableState<Float>, value: Float) { state.value = value }
/**
 * Sets the six overlay states back to their rest values, then resets part of the stored wall. The
 * states change before the store call, so they are reset even if that call changes nothing.
 */
private fun clusterOverlays_lambda_40_2_0(store: ProjectStore, wallId: String, activeRotState: MutableState<Double>, activeSkewYState: MutableState<Double>, activeTiltState: MutableState<Float>, activeEdgeHState: MutableState<Float>, activePerspXState: MutableState<Double>, activePerspYState: MutableState<Float>) {
    clusterOverlays_lambda_20(activeRotState, 0.0)
    clusterOverlays_lambda_23(activeSkewYState, 0.0)
    // Tilt, edge and perspective Y are Float states and need 0.0f. Kotlin will not convert a
    // Double literal here.
    clusterOverlays_lambda_26(activeTiltState, 0.0f)
    clusterOverlays_lambda_29(activeEdgeHState, 0.0f)
    // Perspective X rests at 1.0, unlike the other five values, which rest at 0.
    clusterOverlays_lambda_32(activePerspXState, 1.0)
    clusterOverlays_lambda_35(activePerspYState, 0.0f)
    // Only these three fields are reset; all others keep their current values.
    store.transformWall(wallId) {
        it.copy(
            quadBLx = 0.0, quadBLy = 0.0, processMode = 1.0,
        )
    }
}
/**
 * Same overlay reset as above, but the store update targets other quad fields, and quadBRy goes to
 * 1.0 rather than 0.
 */
private fun clusterOverlays_lambda_40_9_0(store: ProjectStore, wallId: String, activeRotState: MutableState<Double>, activeSkewYState: MutableState<Double>, activeTiltState: MutableState<Float>, activeEdgeHState: MutableState<Float>, activePerspXState: MutableState<Double>, activePerspYState: MutableState<Float>) {
    clusterOverlays_lambda_2(activeRotState, 0.0)
    clusterOverlays_lambda_5(activeSkewYState, 0.0)
    clusterOverlays_lambda_8(activeTiltState, 0.0f)
    clusterOverlays_lambda_11(activeEdgeHState, 0.0f)
    clusterOverlays_lambda_14(activePerspXState, 1.0)
    clusterOverlays_lambda_17(activePerspYState, 0.0f)
    // Only these three fields are reset; all others keep their current values.
    store.transformWall(wallId) {
        it.copy(
            quadTRx = 0.0, quadTRy = 0.0, quadBRy = 1.0,
        )
    }
}
