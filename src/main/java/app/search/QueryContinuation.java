/*
 * Keeps the suspended state of RankingViewModel.searchParticipants, including eventId and query;
 * resuming stores the result, sets the sign bit of resumeLabel, and calls searchParticipants with
 * the owner, 0L, null and itself.
 */
package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl
{
    public long eventId;
    public Object result;
    public int resumeLabel;
    public String query;
    public final RankingViewModel owner;

    public QueryContinuation (final RankingViewModel c, final ContinuationImpl completion)
    {
        super(completion);
        this.owner = c;
    }

    @Override
    public final Object invokeSuspend (final Object result)
    {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return RankingViewModel.searchParticipants(this.owner, 0L, null, this);
    }
}
