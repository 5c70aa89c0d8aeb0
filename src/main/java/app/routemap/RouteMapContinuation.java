/*
 * Holds the resumption state for RouteMapFragment.setupMap. label and result record where a
 * suspended call stopped and which value it resumed with. invokeSuspend then re-enters setupMap
 * with this object.
 */
package app.routemap;

import nu.veldezo.event_core.feature.route.RouteMapFragment;

public final class RouteMapContinuation extends te.c_2 {
    public int label;
    public Object result;
    public final RouteMapFragment routeMapFragment;
    public Object savedState;

    public RouteMapContinuation(RouteMapFragment routeMapFragment, te.c_2 continuation) {
        super(continuation);
        this.routeMapFragment = routeMapFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // setupMap receives this same object, so the label and result stored just above are
        // available to it on re-entry.
        return RouteMapFragment.setupMap(this.routeMapFragment, this);
    }
}
