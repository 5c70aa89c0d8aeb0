/*
 * Continuation for TextOwner.resume that records the value it is resumed with and re-enters
 * resume, passing itself.
 */
package app.text;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // ContinuationImpl.resumeWith delivers the outcome here. Example: label 1 becomes
        // 0x80000001, and OR-ing again leaves it unchanged.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }

    public final TextOwner owner;
    public Object result;
    public int label;

    public OwnerContinuation(final TextOwner textOwner, final Continuation $completion) {
        super($completion);
        this.owner = textOwner;
    }
}
