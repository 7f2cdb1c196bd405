/*
 * Continuation frame for the suspending ExportHelpers.resume method. It stores the resumed result
 * and the step label, and it re-enters resume with itself once the suspended work completes. L$0
 * keeps a Scope alive across the suspension.
 */
package contentcapture;

import r6.Scope;

import u5.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Scope L$0;
    public Object result;
    public final ExportHelpers this$0;

    /**
     * Step counter read by resume; invokeSuspend sets the sign bit on top of it.
     */
    public int label;

    public ResumeContinuation(ExportHelpers this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption before re-entering the suspended method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(this);
    }
}
