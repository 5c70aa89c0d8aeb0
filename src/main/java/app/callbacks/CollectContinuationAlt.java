/*
 * A second, separate resumption frame for ShareResultMapper.emit, storing the resume value and
 * re-entering emit with itself when the coroutine continues.
 */
package app.callbacks;

public final class CollectContinuationAlt extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ShareResultMapper owner;

    public CollectContinuationAlt(ShareResultMapper shareResultMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = shareResultMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags a resumed frame under the Kotlin coroutine convention,
        // before emit is re-entered.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
