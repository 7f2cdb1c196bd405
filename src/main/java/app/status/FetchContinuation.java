/*
 * A coroutine continuation for DeviceClient.fetchStatus. When resumed, it stores the incoming
 * result, sets the sign bit of resultState and calls fetchStatus again with itself as the
 * continuation, passing null and 0L for the other arguments.
 */
package app.status;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public int resultState;
    public Object result;
    public final DeviceClient source;

    public FetchContinuation(DeviceClient deviceClient, ContinuationImpl continuation) {
        super(continuation);
        this.source = deviceClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the top bit and keeps resultState's lower bits
        // as they were.
        int i = this.resultState | Integer.MIN_VALUE;
        this.resultState = i;
        return this.source.fetchStatus(null, 0L, this);
    }
}
