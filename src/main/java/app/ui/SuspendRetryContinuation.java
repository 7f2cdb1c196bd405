/*
 * Keeps the continuation state for ProjectInitializer.initialize: the owner, a pending folder, the
 * state label and the last result. invokeSuspend stores the resumed value and calls initialize
 * again with a null argument and this continuation, so work resumes from the saved label.
 */
package app.ui;

public final class SuspendRetryContinuation extends u5.ContinuationImpl {
    public app.project.InventoryFolder pendingItem;
    public final ProjectInitializer owner;
    public int stateLabel;
    public Object result;
     public SuspendRetryContinuation(ProjectInitializer initializer, u5.ContinuationImpl continuation) {
        super(continuation);
        this.owner = initializer;
    }
    @Override

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumed state before re-entering the suspend function.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.owner.initialize(null, this);
    }
}
