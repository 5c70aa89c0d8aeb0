/*
 * Continuation for StartupEventLoader.resolveStartupState that records the value it is resumed
 * with and re-enters that method.
 */
package app.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import remote.Resource;

public final class FetchContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(final Object value) {
        // ContinuationImpl.resumeWith delivers the outcome here. Example: label 2 becomes
        // 0x80000002, and setting the bit again changes nothing.
        result = value;
        // high bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // startTime and job are not written in this class.
        return this.owner.resolveStartupState(0l, this);
    }

    public final StartupEventLoader owner;
    public long startTime;
    public Object result;
    public Resource job;
    public int label;

    public FetchContinuation(final StartupEventLoader loader, final ContinuationImpl $completion) {
        super($completion);
        this.owner = loader;
    }
}
