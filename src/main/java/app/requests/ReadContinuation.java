/*
 * Continuation for PassingTimeSync.stopLiveTracking that keeps the value it is resumed with and
 * re-enters that method.
 */
package app.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ReadContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // ContinuationImpl.resumeWith supplies the value. Example: label 1 becomes 0x80000001, and
        // the bit can be set again with no change.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Re-entry passes null for the Function1 parameter and this object as the continuation.
        return this.owner.stopLiveTracking((Function1) null, this);
    }

    public final PassingTimeSync owner;
    public Function1 callback;
    public Object result;
    public int label;

    public ReadContinuation(final PassingTimeSync sync, final ContinuationImpl $completion) {
        super($completion);
        this.owner = sync;
    }
}
