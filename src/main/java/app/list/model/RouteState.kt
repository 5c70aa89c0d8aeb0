package app.list.model

import com.google.android.gms.maps.model.LatLng

/** The route shown on a race map. */
sealed class RouteState

/** No route to show. */
object RouteEmpty : RouteState()

/** A loaded route: the race's path and the highlights along it. */
class RouteLoaded(@JvmField val data: RouteData) : RouteState()

class RouteData(val race: RoutePath, val highlights: List<RouteHighlight>) {
    /** The highlights as the tracking map names them: the route's checkpoints. */
    val checkpoints: List<RouteCheckpoint> get() = highlights
}

class RoutePath(val path: List<LatLng>) {
    /** The route's line as map positions; the same as [path]. */
    fun path(): List<LatLng> = path
}

/** A marked place on the route (a checkpoint, such as a timing point of the race). */
class RouteHighlight(val latLng: LatLng) {
    val position: LatLng get() = latLng
}

typealias RouteCheckpoint = RouteHighlight

/**
 * The ticker a map screen shows over its map: a passing at a checkpoint ([TickerCheckpoint]) or a
 * message with its distance ([TickerMessage]). No ticker is a null state.
 */
sealed class TrackingUiState

/** A passing: the checkpoint's name and the time it was passed. */
class TickerCheckpoint(@JvmField val name: String, @JvmField val time: String) : TrackingUiState()

/** A message: its title, subtitle and note, and the distance it refers to. */
class TickerMessage(
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val note: String?,
    @JvmField val distance: String?,
) : TrackingUiState()
