/*
 * Continuation for PassingTimeSync.registerPassing that stores the value it is resumed with and
 * re-enters that method.
 */
package app.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class UploadContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // ContinuationImpl.resumeWith supplies the outcome. Example: label 2 becomes 0x80000002,
        // and a second OR changes nothing.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // The Function1 argument is null on re-entry. callback and timestamp are not written in
        // this class.
        return this.owner.registerPassing((Function1) null, this);
    }

    public Object result;
    public final PassingTimeSync owner;
    public Function1 callback;
    public int label;
    public long timestamp;

    public UploadContinuation(final PassingTimeSync sync, final ContinuationImpl $completion) {
        super($completion);
        this.owner = sync;
    }
}
