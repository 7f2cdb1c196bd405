/*
 * A continuation frame for SheetComposables.checkForUpdate. It keeps the resume result and a key
 * between suspensions, and on resumption it calls that method again with itself.
 */
package app.ui;

import s5.Continuation;
import u5.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public String key;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return SheetComposables.checkForUpdate(null, this);
    }
}
