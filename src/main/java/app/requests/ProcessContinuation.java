/*
 * Continuation for MessageViewHolderFactory.process that stores the value it is resumed with and
 * re-enters process.
 */
package app.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProcessContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // ContinuationImpl.resumeWith delivers the suspended call's outcome. Example: label 3
        // becomes 0x80000003, and repeating the OR changes nothing.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // The Function1 argument is null on re-entry, and callback is not written in this class.
        return this.owner.process((Function1) null, this);
    }

    public final MessageViewHolderFactory owner;
    public Object result;
    public Function1 callback;
    public int label;

    public ProcessContinuation(final MessageViewHolderFactory factory, final ContinuationImpl $completion) {
        super($completion);
        this.owner = factory;
    }
}
