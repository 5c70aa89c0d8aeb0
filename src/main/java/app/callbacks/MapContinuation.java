/*
 * Resumption frame for StageInvoker.emit that saves the resume value and label, then calls emit
 * again on the same flow with itself.
 */
package app.callbacks;

import app.sport.flow.StageInvoker;

public final class MapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StageInvoker flow;

    public MapContinuation(StageInvoker stageInvoker, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = stageInvoker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin coroutine convention for marking a frame that is
        // being resumed rather than freshly created.
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
