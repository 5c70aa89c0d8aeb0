/*
 * Suspension state for StageInvoker.emit: it records the resumed result and calls emit again,
 * passing itself as the continuation.
 */
package app.replay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sport.flow.StageInvoker;

public final class ReplayContinuationC extends ContinuationImpl {
    public int label;
    public final StageInvoker owner;
    public Object result;

    public ReplayContinuationC(StageInvoker owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the label, so emit picks up from it rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
