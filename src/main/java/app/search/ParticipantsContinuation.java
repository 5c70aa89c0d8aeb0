/*
 * Keeps the suspended state of RankingViewModel.loadParticipants: resuming stores the result, sets
 * the sign bit of resumeLabel to mark a resume, and calls loadParticipants with the owner, null
 * and this continuation.
 */
package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParticipantsContinuation extends ContinuationImpl
{
    public Object result;
    public int resumeLabel;
    public final RankingViewModel owner;

    public ParticipantsContinuation (final RankingViewModel c, final ContinuationImpl completion)
    {
        super(completion);
        this.owner = c;
    }

    @Override
    public final Object invokeSuspend (final Object result)
    {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return RankingViewModel.loadParticipants(this.owner, null, this);
    }
}
