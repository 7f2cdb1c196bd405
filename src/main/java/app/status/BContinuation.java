/*
 * Carries the suspended state of DeviceClient.fetchStatus: invokeSuspend stores the resumed value,
 * sets the sign bit of label and re-enters fetchStatus with this object as its continuation.
 */
package app.status;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceClient this$0;

    public BContinuation(DeviceClient deviceClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = deviceClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchStatus(null, 0L, this);
    }
}
