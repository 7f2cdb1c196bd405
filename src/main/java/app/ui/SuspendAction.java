/*
 * Coroutine body with three modes, each setting or hiding something once, with no suspension
 * point. invoke builds a fresh instance through create with the incoming arguments, runs
 * invokeSuspend on it at once and returns Unit. Modes 0 and 1 copy the current flag and
 * MutableState into the new instance. Mode 2 comes only from the VisibilityState constructor and
 * takes its flag from the Boolean argument.
 */
package app.ui;

import d6.ActionBlock;
import o5.LazyFactory;
import o5.Unit;
import p6.CoroutineScope;
import r0.VisibilityState;
import s5.Continuation;
import u0.MutableState;
import u5.SuspendLambda;

public final class SuspendAction extends SuspendLambda implements ActionBlock {
    public final int mode;
    public final Object target;
    /**
     * Not final because create sets it on the new instance in mode 2 after construction.
     */
    public boolean flag;

    public SuspendAction(VisibilityState visibilityState, Continuation continuation) {
        super(2, continuation);
        this.mode = 2;
        this.target = visibilityState;
    }

    @Override // d6.ActionBlock
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The CoroutineScope argument is only cast; create in modes 0 and 1 does not read
                // it.
                SuspendAction suspendAction = (SuspendAction) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                suspendAction.invokeSuspend(unit);
                return unit;
            case 1:
                SuspendAction suspendAction2 = (SuspendAction) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                suspendAction2.invokeSuspend(unit2);
                return unit2;
            default:
                Boolean value = (Boolean) obj;
                value.booleanValue();
                SuspendAction suspendAction3 = (SuspendAction) create(value, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                suspendAction3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override // u5.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new SuspendAction(this.flag, (MutableState) this.target, continuation, 0);
            case 1:
                return new SuspendAction(this.flag, (MutableState) this.target, continuation, 1);
            default:
                SuspendAction suspendAction = new SuspendAction((VisibilityState) this.target, continuation);
                suspendAction.flag = ((Boolean) obj).booleanValue();
                return suspendAction;
        }
    }

    @Override // u5.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Rethrows if the resume value is a failure result, before any state is touched.
                LazyFactory.throwOnFailure(obj);
                // Mode 0 only ever writes false; when flag is true, the state is left alone.
                if (!this.flag) {
                    ((MutableState) obj2).setValue(Boolean.FALSE);
                }
                return unit;
            case 1:
                LazyFactory.throwOnFailure(obj);
                // Mode 1 only ever writes true, and only when flag is set.
                if (this.flag) {
                    MutableState state = (MutableState) obj2;
                    int defaultValue = SheetDefaults.value;
                    state.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                LazyFactory.throwOnFailure(obj);
                // Mode 2 hides the visibility state when the Boolean it was created with is false;
                // true does nothing.
                if (!this.flag) {
                    ((VisibilityState) obj2).hide();
                }
                return unit;
        }
    }

    public SuspendAction(boolean flag, MutableState mutableState, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.flag = flag;
        this.target = mutableState;
    }
}
