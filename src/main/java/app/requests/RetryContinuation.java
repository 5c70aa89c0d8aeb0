/*
 * Continuation for LiveTrackingStarter.refreshTracking that stores the value it is resumed with
 * and re-enters that method.
 */
package app.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // ContinuationImpl.resumeWith calls this with the outcome. Example: label 1 becomes
        // 0x80000001, and OR-ing again keeps it the same.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // timestamp is never written in this class.
        return this.owner.refreshTracking(0l, this);
    }

    public final LiveTrackingStarter owner;
    public long timestamp;
    public Object result;
    public int label;

    public RetryContinuation(final LiveTrackingStarter starter, final ContinuationImpl $completion) {
        super($completion);
        this.owner = starter;
    }
}
