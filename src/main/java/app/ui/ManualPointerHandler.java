/*
 * Decides on each invocation whether pointer input is handled at all. In manual mode it passes the
 * pointer scope to h0_2.d together with a ResetStateAction, a PointerDragState and a ValueUpdater.
 * The drag and update objects share the state value, and all three share the anchor state.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.chart.ValueUpdater;
import app.layout.PointerState;
import app.led.PointerDragState;
import input.PointerInputScope;
import o5.Unit;
import q.a0_2;
import q.h0_2;
import s5.Continuation;
import app.coroutine2.CoroutineSingletons;
import u0.MutableState;

/**
 * Pointer input that runs the drag gesture only while the editor is in manual mode.
 */
public final class ManualPointerHandler implements PointerInputEventHandler {
    public final MutableState mode;
    public final MutableState state;
    public final PointerState pointerState;
    public final MutableState scale;
    public final float offset;
    public final MutableState anchor;

    public ManualPointerHandler(MutableState mutableState, MutableState mutableState2, PointerState scope, MutableState mutableState3, float details, MutableState anchor) {
        this.mode = mutableState;
        this.state = mutableState2;
        this.pointerState = scope;
        this.scale = mutableState3;
        this.offset = details;
        this.anchor = anchor;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // The mode is read fresh on every invocation. In any other mode nothing is started and
        // Unit is returned at once.
        if (this.mode.getValue() == EditorMode.MANUAL) {
            // The same anchor MutableState object goes to the reset action, the drag state and the
            // updater. Scale and offset go only to PointerDragState.
            Object object = h0_2.d(new ResetStateAction(this.anchor, 2), new a0_2(0), new PointerDragState(this.state, this.pointerState, this.scale, this.offset, this.anchor), new ValueUpdater(this.state, this.anchor, 2), scope, continuation);
            // A suspension marker is returned unchanged so the caller can suspend this coroutine.
            // Any other result falls through to Unit.
            if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return object;
            }
        }
        return Unit.INSTANCE;
    }
}
