package injection

import nu.veldezo.event_core.feature.route.RouteMapFragment

/** Injects the route map fragment; it has no injected members, so there is nothing to set. */
interface RouteMapGeneratedInjector {
    fun injectRouteMapFragment(fragment: RouteMapFragment) {
    }
}
