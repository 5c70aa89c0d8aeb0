/*
 * Suspension state for ReplayViewModel.computeProgress: besides result and label it has fields for
 * a race, a passing and a distance, and when resumed it flags the label and calls computeProgress
 * again, passing itself.
 */
package app.replay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.ReplayPassing;

public final class ReplaySplitContinuation extends ContinuationImpl {
    public double distance;
    public int label;
    public final ReplayViewModel owner;
    public Race race;
    public Object result;

    public ReplayPassing passing;

    public ReplaySplitContinuation(ReplayViewModel replayViewModel, Continuation continuation) {
        super(continuation);
        this.owner = replayViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeProgress(null, this);
    }
}
