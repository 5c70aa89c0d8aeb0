/*
 * Continuation for StartupEventLoader.loadSingleEventApp that stores the value it is resumed with
 * and re-enters that method.
 */
package app.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // ContinuationImpl.resumeWith delivers the outcome. Example: label 1 becomes 0x80000001,
        // and a repeated OR leaves it unchanged.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // The continuation is the only argument here.
        return this.owner.loadSingleEventApp(this);
    }

    public final StartupEventLoader owner;
    public Object result;
    public int label;

    public SetContinuation(final StartupEventLoader loader, final ContinuationImpl $completion) {
        super($completion);
        this.owner = loader;
    }
}
