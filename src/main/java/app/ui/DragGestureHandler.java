/*
 * Pointer input handler that passes the scope and continuation to q.z2_2.i. With them goes a new
 * q.t2_2 built from six caller-owned Compose states: drag start and end, canvas offset, total
 * width, allowed height and drawn state. It keeps no state of its own beyond those references.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DragGestureHandler implements PointerInputEventHandler {
    /**
     * Each state is supplied by the caller and handed on unchanged on every invoke.
     */
    public final MutableState startPos;
    public final MutableState endPos;
    public final MutableState canvasOffset;
    public final MutableState totalWidth;
    public final MutableState allowedHeight;
    public final MutableState drawn;

    public DragGestureHandler(
            MutableState startPos,
            MutableState endPos,
            MutableState canvasOffset,
            MutableState totalWidth,
            MutableState allowedHeight,
            MutableState drawn) {
        this.startPos = startPos;
        this.endPos = endPos;
        this.canvasOffset = canvasOffset;
        this.totalWidth = totalWidth;
        this.allowedHeight = allowedHeight;
        this.drawn = drawn;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object result = q.z2_2.i(
                scope,
                new q.t2_2(startPos, endPos, canvasOffset, totalWidth, allowedHeight, drawn, null),
                continuation);
        // A COROUTINE_SUSPENDED marker must be returned as is so the coroutine machinery can
        // resume the call later; any other result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
