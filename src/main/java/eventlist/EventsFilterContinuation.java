/*
 * Keeps the state of EventsFilterMapFragment.setupMap while it is suspended: the fragment, one
 * saved value, the label and the last result.
 */
package eventlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;

// Continuation state holder for EventsFilterMapFragment.setupMap
public final class EventsFilterContinuation extends ContinuationImpl {
    public final EventsFilterMapFragment fragment;
    public Object savedState;
    public int labelState;
    public Object result;

    public EventsFilterContinuation(EventsFilterMapFragment fragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the label's sign bit and passes this holder back into setupMap. This lets setupMap
        // continue from the saved label instead of starting again.
        this.labelState |= Integer.MIN_VALUE;
        return EventsFilterMapFragment.setupMap(this.fragment, this);
    }
}
