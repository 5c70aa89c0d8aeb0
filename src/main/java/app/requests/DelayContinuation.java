/*
 * Continuation for LiveTrackingStarter.refreshTracking that records the value it is resumed with
 * and re-enters that method.
 */
package app.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // ContinuationImpl.resumeWith calls this with the suspended call's outcome. Example: label
        // 1 becomes 0x80000001, and a second OR leaves it unchanged.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Only result and label are written here; timestamp is never set in this class.
        return this.owner.refreshTracking(0l, this);
    }

    public final LiveTrackingStarter owner;
    public long timestamp;
    public int label;
    public Object result;

    public DelayContinuation(final LiveTrackingStarter starter, final ContinuationImpl $completion) {
        super($completion);
        this.owner = starter;
    }
}
