/*
 * Holds the state of a suspended BoundsRequester.request call: the bounds, an items array with its
 * index and count, the last resume value and the label. Resuming stores the value and calls
 * request again with this continuation so it can pick up where it stopped.
 */
package app.compose.coroutines;

import geometry.Bounds;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public Bounds bounds;
    public Object[] items;
    public int index;
    public int count;
    public Object resumeValue;
    public int label;
    public final BoundsRequester this$0;

    public SuspendingContinuation(BoundsRequester boundsRequester, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = boundsRequester;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.request(null, this);
    }
}
