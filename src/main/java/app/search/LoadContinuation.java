/*
 * Holds the suspended state of a StageInvoker call: on resume it stores the result, sets the sign
 * bit of resumeLabel to mark a resume, and re-enters owner.invoke with itself.
 */
package app.search;

import app.sport.flow.StageInvoker;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl
{
    public Object result;
    public int resumeLabel;
    public final StageInvoker owner;

    public LoadContinuation (final StageInvoker c, final Continuation completion)
    {
        super(completion);
        this.owner = c;
    }

    @Override
    public final Object invokeSuspend (final Object result)
    {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
