/*
 * Holds the suspended state of TrackingMapFragment.setUpMapAsync. On resumption it stores the
 * incoming result and calls that method again with itself, so the call continues from its saved
 * label.
 */
package app.tracking.map;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class TrackingMapJobContinuation extends te.c_2 {
    public Object callbackResult;
    public Object result;
    public int labelState;
    public final TrackingMapFragment fragment;

    public TrackingMapJobContinuation(TrackingMapFragment trackingMapFragment, te.c_2 continuation) {
        super(continuation);
        this.fragment = trackingMapFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the top bit and leaves the lower 31 bits of the
        // label unchanged.
        this.labelState |= Integer.MIN_VALUE;
        return TrackingMapFragment.setUpMapAsync(this.fragment, this);
    }
}
