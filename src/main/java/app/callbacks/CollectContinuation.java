/*
 * Resumption frame for ShareResultMapper.emit: it keeps the last resume value and a state label,
 * and on resume hands control straight back to emit with itself.
 */
package app.callbacks;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ShareResultMapper owner;

    public CollectContinuation(ShareResultMapper shareResultMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = shareResultMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this as a resumed frame, the Kotlin coroutine
        // convention that lets the re-entered function tell resumption from a fresh call.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
