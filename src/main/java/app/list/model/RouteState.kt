package app.list.model

import com.google.android.gms.maps.model.LatLng

/** The route shown on a race map. */
sealed class RouteState

/** No route to show. */
object RouteEmpty : RouteState()

/** A loaded route: the race's path and the highlights along it. */
class RouteLoaded(@JvmField val data: RouteData) : RouteState()

class RouteData(val race: RoutePath, val highlights: List<RouteHighlight>)

class RoutePath(val path: List<LatLng>)

/** A marked place on the route. */
class RouteHighlight(val latLng: LatLng)
