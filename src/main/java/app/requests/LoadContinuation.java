/*
 * Continuation for PassingTimeSync.startLiveTracking that stores the value it is resumed with and
 * re-enters that method.
 */
package app.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class LoadContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // The value comes from ContinuationImpl.resumeWith. Example: label 1 becomes 0x80000001,
        // and OR-ing again leaves it as it is.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Re-entry passes null for the Function1 parameter and this object as the continuation.
        return this.owner.startLiveTracking((Function1) null, this);
    }

    public Function1 callback;
    public final PassingTimeSync owner;
    public Object result;
    public int label;

    public LoadContinuation(final PassingTimeSync sync, final ContinuationImpl $completion) {
        super($completion);
        this.owner = sync;
    }
}
