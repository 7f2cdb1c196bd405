/*
 * Coroutine body that hides the keyboard when a flag goes from true to false while the
 * hide-on-exit state is true. It then stores the flag as the new previous value. invoke builds a
 * fresh copy bound to the given continuation and runs its body once. The body has no suspension
 * point, so it finishes within that call.
 */
package app.ui;

import core.Results;
import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import keyboard.KeyboardController;
import runtime.MutableState;
import suspendimpl.SuspendLambda;

public final class SyncFlagContinuation extends SuspendLambda implements Function2 {
    public final boolean active;
    public final KeyboardController keyboardController;
    public final MutableState wasActiveState;
    public final MutableState hideOnExitState;

    public SyncFlagContinuation(boolean active, KeyboardController keyboardController, MutableState wasActiveState,
            MutableState hideOnExitState, Continuation continuation) {
        super(2, continuation);
        this.active = active;
        this.keyboardController = keyboardController;
        this.wasActiveState = wasActiveState;
        this.hideOnExitState = hideOnExitState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies the captured values into a new instance, so each run starts from these
        // fields rather than from an earlier run.
        SyncFlagContinuation continuation = (SyncFlagContinuation) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncFlagContinuation(this.active, this.keyboardController, this.wasActiveState,
                this.hideOnExitState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any state is read or written.
        Results.throwOnFailure(obj);
        MutableState mutableState = this.wasActiveState;
        boolean wasActive = (Boolean) mutableState.getValue();
        boolean isActive = this.active;
        // Example: wasActive true, active false and hideOnExit true hides the keyboard. A
        // following run with active false sees wasActive false and does nothing.
        if (wasActive && !isActive && (Boolean) this.hideOnExitState.getValue()) {
            KeyboardController.hide(this.keyboardController);
        }
        // Written after the comparison so the check sees the previous run's value. Writing it
        // first would make wasActive always equal active.
        mutableState.setValue(Boolean.valueOf(isActive));
        return Unit.INSTANCE;
    }
}
