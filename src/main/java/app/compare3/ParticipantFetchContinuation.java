/*
 * Continuation that stores a resumed value and calls the StageInvoker's invoke again with itself
 * as the continuation.
 */
package app.compare3;

import app.sport.flow.StageInvoker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParticipantFetchContinuation extends ContinuationImpl {
    public final StageInvoker fetcher;
    public int label;
    public Object result;

    public ParticipantFetchContinuation(StageInvoker stageInvoker, Continuation continuation) {
        super(continuation);
        this.fetcher = stageInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value is stored before re-entry, and label gets its sign bit set while its low bits
        // are kept; invoke receives null as its first argument.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.invoke(null, this);
    }
}
