/*
 * Pointer-input handler shared through the single INSTANCE; it runs a CollectFlowSuspendLambda
 * inside the pointer scope's R0 call.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerDragHandler implements PointerInputEventHandler {

    public static final PointerDragHandler INSTANCE;
    static {
        PointerDragHandler instance = new PointerDragHandler();
        INSTANCE = instance;
    }

    public PointerDragHandler() {
        super();
    }

    @Override
    public final Object invoke(e2.b0_2 pointerScope, s5.c_2 continuation) {
        CollectFlowSuspendLambda block = new CollectFlowSuspendLambda(2, null);
        // pointerScope must be an e2.n0_2, or the cast throws before anything runs.
        Object result = ((e2.n0_2) pointerScope).R0(block, continuation);
        // The COROUTINE_SUSPENDED marker is passed up unchanged so the caller suspends; any other
        // result finishes with o5.x_2.a.
        return result == t5.a_2.COROUTINE_SUSPENDED ? result : o5.x_2.a;
    }
}
