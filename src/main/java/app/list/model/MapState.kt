package app.list.model

import nu.veldezo.event_core.data.model.Poi

/** What the tracking map draws of the race's points of interest: all of them, the focused one, and whether the markers are on. */
data class MapState(
    val pois: List<Poi>,
    val selectedPoi: Poi?,
    val poisVisible: Boolean,
)
