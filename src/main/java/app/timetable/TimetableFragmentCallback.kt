/*
 * Reacts to values the timetable fragment receives, with kind deciding how p1 is read. The value
 * can be a TextView to wire to the map-button listener, the binding to tear down, a refresh
 * result, POI data, a route state or a list of timetable items. Each branch casts p1 directly, so
 * a mismatched kind and value throws ClassCastException. Every branch returns Unit.
 */
package app.timetable

import android.widget.TextView
import androidx.core.view.isVisible
import app.list.model.RouteLoaded
import app.list.model.RouteState
import com.google.android.gms.maps.model.LatLngBounds
import eventui.PoiIconFactory
import nu.veldezo.event_core.data.model.TimetableItem
import app.event.binding.FragmentTimetableBinding
import nu.veldezo.event_core.feature.timetable.TimetableFragment

class TimetableFragmentCallback(
    private val fragment: TimetableFragment,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as TextView).setOnClickListener(TimetableClickListener(fragment, 1))
            }

            1 -> {
                (p1 as FragmentTimetableBinding).apply {
                    // Drops the fragment's map reference and detaches the adapter from the
                    // recycler when the binding is released.
                    fragment.map = null
                    recycler.adapter = null
                }
            }

            2 -> {
                val result: Boolean = p1 as Boolean
                // Only a false result clears refreshTrigger; true leaves it unchanged.
                if (!result) {
                    fragment.timetableViewModel.refreshTrigger.value = null
                }
            }

            3 -> {
                val result = p1 as Pair<List<*>, List<*>>
                val (poiList, highlightList) = result
                if (poiList.isNotEmpty()) {
                    PoiIconFactory.showPois(
                        requireContext = fragment.requireContext(),
                        googleMap = fragment.map,
                        routeHighlights = highlightList,
                        poiList = poiList,
                        poiCard = fragment.binding.poiCard,
                        onClick = TimetablePoiCallback(fragment, 1),
                    )
                }
                // The overlay is hidden on every POI result, and the card shows only when at least
                // one POI exists.
                fragment.binding.overlay.isVisible = false
                fragment.binding.poiCard.isVisible = poiList.isNotEmpty()
            }

            4 -> {
                val result: RouteState = p1 as RouteState
                if (result is RouteLoaded) {
                    val race = result.data
                    val raceHighlights = race.highlights
                    val racePath = race.race.path
                    val initLatLngBounds = if (racePath.isNotEmpty()) {
                        val builder = LatLngBounds.Builder()
                        for (latLng in racePath) {
                            builder.include(latLng)
                        }

                        builder.build()
                    } else {
                        null
                    }

                    // The start marker sits at the centre of the path's bounds. With an empty path
                    // it falls back to the first highlight, and first() throws
                    // NoSuchElementException if the highlights are empty too.
                    val startMarkerLatLng =
                        initLatLngBounds?.center ?: raceHighlights.first().latLng

                    // Skipped when mapController is null.
                    fragment.mapController?.showRoute(
                        routeHighlights = raceHighlights,
                        startMarkerPosition = startMarkerLatLng,
                        path = racePath,
                        raceId = fragment.args.raceId,
                    )
                }
            }

            else -> {
                // A null list is submitted as an empty one, so the adapter clears its rows.
                val items = p1 as List<TimetableItem>?
                fragment.adapter.submitList(items ?: emptyList())
            }
        }

        return Unit
    }
}
