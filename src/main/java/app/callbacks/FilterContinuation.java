/*
 * Resumption frame for StageInvoker.emit: it records the resume value and label, then re-enters
 * emit on the same StageInvoker with itself.
 */
package app.callbacks;

import app.sport.flow.StageInvoker;

public final class FilterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StageInvoker flow;

    public FilterContinuation(StageInvoker stageInvoker, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = stageInvoker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumed frame, per the Kotlin coroutine convention, so
        // emit can tell it from a first call.
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
