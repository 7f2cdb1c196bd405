/*
 * A coroutine continuation for DeviceClient.fetchHealth. When resumed, it records the incoming
 * result, sets the sign bit of resultState and calls fetchHealth again with itself as the
 * continuation, passing null for the other three arguments.
 */
package app.status;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HealthContinuation extends ContinuationImpl {
    public int resultState;
    public Object result;
    public List alarmList;
    public final DeviceClient source;

    public HealthContinuation(DeviceClient deviceClient, ContinuationImpl continuation) {
        super(continuation);
        this.source = deviceClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.source.fetchHealth(null, null, null, this);
    }
}
