/*
 * Starts tap detection on a pointer scope through q.y2_2.d, giving it a KeyboardActionHandler on
 * the shared controller whose code comes from kind: 0 gives 1, 1 gives 2, and any other value
 * gives 3.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerHandler implements PointerInputEventHandler {

    public final int kind;
    public final p1.l_2 controller;

    public PointerHandler(p1.l_2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    // Waits for taps and passes them to the handler for this kind
    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Object result = q.y2_2.d(scope, null, null, null, new KeyboardActionHandler(this.controller, 1), continuation, 7);
                // The suspend marker is passed back unchanged so the caller suspends; any other
                // result completes with Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = q.y2_2.d(scope, null, null, null, new KeyboardActionHandler(this.controller, 2), continuation, 7);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result = q.y2_2.d(scope, null, null, null, new KeyboardActionHandler(this.controller, 3), continuation, 7);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
