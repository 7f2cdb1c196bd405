/*
 * Turns a plain action into a pointer-input handler. invoke hands the scope and continuation to
 * Launcher.detect, together with a ResultCallback that wraps the action and whose mode is chosen
 * from this handler's mode. It returns Unit once detection completes, or passes the suspension
 * marker back up.
 */
package app.chart;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import common.Unit;

import coroutines.Continuation;

import function.ActionCallback;

import gesture.Launcher;

import input.PointerInputScope;

import app.coroutine2.CoroutineSingletons;

public final class ClickHandler implements PointerInputEventHandler {
    public final int mode;
    public final ActionCallback action;

    public ClickHandler(ActionCallback action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // Mode 0 maps to callback mode 0, mode 1 to mode 4, and any other value to mode 7; each of
        // those callback modes casts its argument to Offset, runs the action and returns Unit.
        switch (mode) {
            case 0:
                {
                    Object result = Launcher.detect(pointerInputScope, null, null, null,
                            new ResultCallback(action, 0), continuation, 7);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    Object result = Launcher.detect(pointerInputScope, null, null, null,
                            new ResultCallback(action, 4), continuation, 7);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    Object result = Launcher.detect(pointerInputScope, null, null, null,
                            new ResultCallback(action, 7), continuation, 7);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
