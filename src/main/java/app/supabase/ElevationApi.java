/*
 * buildElevationUrl returns a String, the type fetchElevationData takes as its url. The fetch
 * result is an untyped Object.
 */
package app.supabase;

import helpers.RequestContext;

import nu.veldezo.event_core.data.remote.request.ElevationDataRequest;

public interface ElevationApi {
    public abstract String buildElevationUrl(RequestContext context, ElevationDataRequest request);

    public abstract Object fetchElevationData(RequestContext context, String url);
}
