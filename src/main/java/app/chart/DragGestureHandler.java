/*
 * Wires a drag gesture to shared mutable state. invoke builds four collaborators over the stored
 * states and hands them, with the pointer scope, to WallRenderer.collectState, which runs the
 * gesture. The start and end positions are shared by the value updater and the drag position
 * updater, and dragState by the scale handler and the action task, so a write by one is seen by
 * the other. The call returns the suspension marker while suspended and Unit otherwise.
 */
package app.chart;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import common.Unit;

import composer.MutableState;

import coroutines.Continuation;

import input.PointerInputScope;

import app.coroutine2.CoroutineSingletons;

import app.models.LedProject;

import scale.ScaleHandler;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final MutableState startPosition;
    public final MutableState endPosition;
    public final float startState;
    public final float endState;
    public final LedProject label;
    public final String anchorState;
    public final MutableState scrollState;
    public final MutableState scaleState;
    public final MutableState dragState;
    public final MutableState rotationState;

    public DragGestureHandler(MutableState startPosition, MutableState endPosition, float startState, float endState,
            LedProject label, String anchorState, MutableState scrollState, MutableState scaleState,
            MutableState dragState, MutableState rotationState) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.startState = startState;
        this.endState = endState;
        this.label = label;
        this.anchorState = anchorState;
        this.scrollState = scrollState;
        this.scaleState = scaleState;
        this.dragState = dragState;
        this.rotationState = rotationState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        MutableState start = this.startPosition;
        MutableState end = this.endPosition;
        ValueUpdater valueUpdater = new ValueUpdater(start, end, 0);
        float startValue = this.startState;
        LedProject ledProject = this.label;
        String str = this.anchorState;
        // startState is handed to both the drag position updater and the scale handler, so both
        // start from the same value.
        DragPositionUpdater dragPositionUpdater = new DragPositionUpdater(startValue, this.endState, ledProject, str,
                this.scrollState, start, this.scaleState, end);
        MutableState drag = this.dragState;
        ScaleHandler scaleHandler = new ScaleHandler(startValue, drag, 1);
        Object collectState = WallRenderer.collectState(dragPositionUpdater,
                new ActionTask(ledProject, str, this.rotationState, drag, 0), scaleHandler, valueUpdater,
                pointerInputScope, continuation);
        // Returning COROUTINE_SUSPENDED unchanged lets the caller resume this handler later; any
        // completed result is replaced by Unit.
        if (collectState == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collectState;
        }
        return Unit.INSTANCE;
    }
}
