/*
 * A pointer input handler that runs y2_2.d on the pointer scope with two callbacks. One is a
 * ResetStateAction of kind 1, which sets weightState to 1.0f and sizeState to a zero offset. The
 * other is a ScopedLayerAction of kind 5, built from the coroutine scope, painter and selected
 * wall id.
 */
package app.compose2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutine.ScopedLayerAction;
import q.y2_2;
import u0.w0_2;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final p6.x_2 $scope;
    public final w0_2 $sizeState;
    public final u1.c_2 $painter;
    public final w0_2 $weightState;
    public final w0_2 $selectedWallId;

    public PointerGestureHandler(w0_2 weightState, w0_2 sizeState, p6.x_2 scope, u1.c_2 painter, w0_2 selectedWallId) {
        this.$weightState = weightState;
        this.$sizeState = sizeState;
        this.$scope = scope;
        this.$painter = painter;
        this.$selectedWallId = selectedWallId;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(e2.b0_2 pointerScope, s5.c_2 continuation) {
        Object result = y2_2.d(pointerScope, new ResetStateAction(this.$weightState, this.$sizeState, 1), new ScopedLayerAction(this.$scope, this.$painter, this.$selectedWallId, 5), null, null, continuation, 12);
        // If y2_2.d returns the coroutine suspension marker, it is handed back so the caller
        // suspends. Any other result is replaced with the unit value.
        return result == t5.a_2.COROUTINE_SUSPENDED ? result : o5.x_2.a;
    }
}
