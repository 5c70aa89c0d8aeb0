package nu.veldezo.event_core.feature.events_filter_map

import com.google.android.gms.maps.GoogleMap

/**
 * Pads the map by [top] above and [bottom] below, so its centre, its camera moves and its controls
 * stay in the part of the map that shows (the map's own padding call).
 */
internal fun GoogleMap.t(top: Int, bottom: Int) = setPadding(0, top, 0, bottom)
