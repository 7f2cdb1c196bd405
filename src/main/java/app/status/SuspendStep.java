/*
 * Continuation for ProcessorManager.refreshProcessor: on resume it stores the result, sets the
 * sign bit of resultFlags and calls refreshProcessor again with itself.
 */
package app.status;

import coroutines.Continuation;

public final class SuspendStep extends Continuation {
    public final ProcessorManager owner;
    public String key;
    public Object result;
    public int resultFlags;

    public SuspendStep(ProcessorManager processorManager, Continuation continuation) {
        super(continuation);
        this.owner = processorManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return ProcessorManager.refreshProcessor(this.owner, null, this);
    }
}
