/*
 * Continuation for MessageViewHolderFactory.send that keeps the value it is resumed with and
 * re-enters send.
 */
package app.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class SendContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // The value comes from ContinuationImpl.resumeWith. Example: label 2 becomes 0x80000002,
        // and setting the bit twice gives the same number.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument, and callback is not written in this class.
        return this.owner.send(null, this);
    }

    public final MessageViewHolderFactory owner;
    public Object result;
    public Function1 callback;
    public int label;

    public SendContinuation(final MessageViewHolderFactory factory, final ContinuationImpl $completion) {
        super($completion);
        this.owner = factory;
    }
}
