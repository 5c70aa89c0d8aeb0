/*
 * Holds the resume state for RaceRepository.saveRace. Each resume stores the incoming value in
 * result, sets the sign bit of label and calls saveRace again with this object. The other
 * arguments are null and false, so any state it needs must come from the fields here.
 */
package app.data.query;

import callbacks.SuspendCallback;
import continuation.SuspendContinuation;
import nu.veldezo.event_core.data.model.Race;
import races.RaceRepository;

public final class RaceSuspendContinuation extends SuspendContinuation {
    public RaceDao L$0;
    public Race L$1;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;

    public RaceSuspendContinuation(SuspendCallback completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RaceRepository.saveRace(null, false, false, null, this);
    }
}
