/*
 * Carries the suspended state of DeviceClient.setValue: invokeSuspend records the resumed value,
 * sets the sign bit of label, then re-enters setValue with three null arguments and this object as
 * its continuation.
 */
package app.status;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceClient this$0;

    public CContinuation(DeviceClient deviceClient, Continuation continuation) {
        super(continuation);
        this.this$0 = deviceClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setValue(null, null, null, this);
    }
}
