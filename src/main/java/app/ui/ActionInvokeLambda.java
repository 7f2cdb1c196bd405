/*
 * Wraps a no-argument callback as a two-argument coroutine lambda that runs the callback once and
 * returns Unit. invoke builds a fresh instance through create, bound to the continuation it was
 * given, and then runs invokeSuspend on that copy. caseIndex is carried into every copy, and both
 * of its branches behave the same way.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionInvokeLambda extends SuspendLambda implements Function2 {
    public final int caseIndex;
    public final Function0 $action;

    /**
     * super(2, continuation) records an arity of two, which matches the two arguments that invoke
     * receives.
     */
    public ActionInvokeLambda(Function0 action, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.$action = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                ((ActionInvokeLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((ActionInvokeLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                return new ActionInvokeLambda(this.$action, continuation, 0);
            default:
                return new ActionInvokeLambda(this.$action, continuation, 1);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Function0 actionCallback = this.$action;
        switch (this.caseIndex) {
            case 0:
                // throwOnFailure rethrows when the incoming result is a failure, so the callback
                // runs only on a successful resume.
                ResultKt.throwOnFailure(obj);
                actionCallback.invoke();
                break;
            default:
                ResultKt.throwOnFailure(obj);
                actionCallback.invoke();
                break;
        }
        return unit;
    }
}
