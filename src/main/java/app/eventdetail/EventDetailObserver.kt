/*
 * Renders the event detail sheet's observed data, and the type fixed at construction decides what
 * the untyped value is and which views it updates. Type 0 rebuilds sport chips inside a constraint
 * Flow. Types 1 and 2 fill the participant and related-race lists and toggle their headers and
 * dividers. Type 3 puts race markers on the map and frames them, and any other type tears down the
 * adapters, pending jobs and map. Every branch works on the fragment's shared binding, adapters
 * and map reference, so once teardown has nulled the map, the map branch draws nothing.
 */
package app.eventdetail

import android.view.View
import nu.veldezo.event_core.databinding.FragmentEventDetailBottomSheetBinding as DetailBinding
import app.graphics.drawableToBitmap
import app.map.BitmapDescriptors.fromView as toBitmapDescriptor
import app.util5.AppUtils.dpToPx
import app.util.doOnSizeChange
import androidx.core.content.ContextCompat.getDrawable as getDrawableCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import eventui.createMarkerIcon
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

class EventDetailObserver(
    private val fragment: EventDetailBottomSheetFragment,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The cast checks only that the value is a List; a list of another element type
                // fails later, when its elements are used.
                val sports = value as List<Sport>

                // An empty list keeps the old chips and only hides the container below.
                if (sports.isNotEmpty()) {
                    // Remove old chips
                    fragment.binding.sportFlow.referencedIds.forEach { id ->
                        val oldChip =
                            fragment.binding.sportContainer.findViewById<View>(id)
                        // Every view the Flow references is removed first, so a new emission
                        // replaces the chips instead of stacking them beside the old ones.
                        fragment.binding.sportContainer.removeView(oldChip)
                    }

                    // Create new chips
                    val ids = mutableListOf<Int>()
                    sports.forEach {
                        // UNKNOWN gets no chip, so a list holding only UNKNOWN leaves the
                        // container visible but empty.
                        if (it != Sport.UNKNOWN) {
                            SportChip(
                                fragment.requireContext(),
                                null,
                                6
                            ).apply {
                                sport = it

                                // Inside apply, id is the new chip's own view id; the Flow lays
                                // out only the views whose ids it lists.
                                ids.add(id)

                                fragment.binding.sportContainer.addView(this)
                            }
                        }
                    }
                    // Assigned once all chips are added, replacing the stale ids of the removed
                    // chips; the size-change hook that follows re-requests layout through callback
                    // type 0.
                    fragment.binding.sportFlow.referencedIds = ids.toIntArray()

                    // Re-layout the flow when its size changes
                    doOnSizeChange(fragment.binding.sportFlow, EventDetailLayoutCallback(0))
                }

                // Toggle visibility
                fragment.binding.sportContainer.visibility =
                    if (sports.isEmpty()) View.GONE else View.VISIBLE
            }

            1 -> {
                val items = value as List<Participant>

                // Header, list and divider share one non-empty test, so they appear and disappear
                // together.
                fragment.binding.participantsHeader.visibility =
                    if (items.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.participantsRecycler.visibility =
                    if (items.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.participantsDivider.visibility =
                    if (items.isNotEmpty()) View.VISIBLE else View.GONE

                // An empty list is submitted too, which clears rows from a previous emission.
                fragment.participantsAdapter.submitList(items)
            }

            2 -> {
                val items = value as List<Race>

                fragment.binding.raceHeader.visibility =
                    if (items.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.relatedRecycler.visibility =
                    if (items.isNotEmpty()) View.VISIBLE else View.GONE
                // Same rule as the two lines above, with the condition written the other way
                // round.
                fragment.binding.raceDivider.visibility =
                    if (items.isEmpty()) View.GONE else View.VISIBLE

                fragment.eventRelatedAdapter.submitList(items)
            }

            3 -> {
                val races = value as List<Race>

                // Collects every marker position so the camera can frame them afterwards; a point
                // is added even when the map is null.
                val points = mutableListOf<LatLng>()

                // Add race markers
                races.forEach { race ->
                    // Get track start
                    race.coordinates().firstOrNull()
                        ?.let { startPoint ->
                            // Keep track of markers
                            points.add(startPoint)

                            // Add start marker
                            fragment.googleMap?.addMarker(
                                MarkerOptions().apply {
                                    // Both markers of a race sit on the first coordinate of its
                                    // track; races with no coordinates get none.
                                    position(startPoint)
                                    icon(
                                        getDrawableCompat(
                                            fragment.requireContext(),
                                            nu.veldezo.event_core.R.drawable.ic_location_circle
                                        )
                                            ?.let { drawableToBitmap(it) }
                                            ?.let { toBitmapDescriptor(it) }
                                    )
                                    // The centre anchor puts the middle of the circle icon on the
                                    // point.
                                    anchor(0.5f, 0.5f)
                                }
                            )

                            // Add info marker
                            fragment.googleMap?.addMarker(
                                MarkerOptions().apply {
                                    position(startPoint)
                                    icon(
                                        createMarkerIcon(
                                            fragment.requireContext(),
                                            race.name,
                                            true
                                        )
                                    )
                                    // The bottom-centre anchor puts the label's lower edge on the
                                    // point, so the name sits above the circle.
                                    anchor(0.5f, 1f)
                                }
                            )
                        }
                }

                // Fall back to the event location
                if (points.isEmpty()) {
                    // Reached only when no race yielded a start point, including when the race
                    // list is empty; the event's own location then becomes the single point.
                    val event = fragment.viewModel.event.value
                    // Markers at the event location carry the first race's name; with no races,
                    // the point is still framed but no marker is drawn.
                    event?.latLng?.let { eventLocation ->
                        points.add(eventLocation)

                        // Add info marker
                        races.firstOrNull()?.let { race ->
                            fragment.googleMap?.addMarker(
                                MarkerOptions().apply {
                                    position(eventLocation)
                                    icon(
                                        getDrawableCompat(
                                            fragment.requireContext(),
                                            nu.veldezo.event_core.R.drawable.ic_location_circle
                                        )
                                            ?.let { drawableToBitmap(it) }
                                            ?.let { toBitmapDescriptor(it) }
                                    )
                                    anchor(0.5f, 0.5f)
                                }
                            )

                            fragment.googleMap?.addMarker(
                                MarkerOptions().apply {
                                    position(eventLocation)
                                    icon(
                                        createMarkerIcon(
                                            fragment.requireContext(),
                                            race.name,
                                            true
                                        )
                                    )
                                    anchor(0.5f, 1f)
                                }
                            )
                        }
                    }
                }

                // Fit markers in view
                if (points.isNotEmpty()) {
                    // The guard is needed because LatLngBounds.Builder.build throws when no point
                    // has been included.
                    LatLngBounds.Builder()
                        .also {
                            points.forEach(it::include)
                        }
                        .build()
                        .let {
                            // Frames all points with 24 dp of padding. moveCamera applies at once,
                            // so the camera position read next already holds the fitted zoom, and
                            // 8 is subtracted from it: a fitted zoom of 15 becomes 7, a view 256
                            // times wider on each axis.
                            fragment.googleMap?.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    it,
                                    dpToPx(24)
                                )
                            )

                            // Zoom out from the fitted bounds
                            fragment.googleMap?.cameraPosition?.let { position ->
                                fragment.googleMap?.moveCamera(CameraUpdateFactory.zoomTo(position.zoom - 8))
                            }
                        }
                }
            }

            else -> {
                // Teardown works on the binding passed in rather than reading fragment.binding.
                val binding = value as DetailBinding

                // Cancel all children jobs
                fragment.participantsAdapter.pendingJobs.forEach { it.cancel(null) }
                // Jobs are cancelled before the list is cleared, so none keeps running after the
                // last reference to it is dropped.
                fragment.participantsAdapter.pendingJobs.clear()

                // Detach recycler adapters
                binding.relatedRecycler.adapter = null
                // Setting a null adapter makes each RecyclerView drop its item views and its
                // adapter.
                binding.participantsRecycler.adapter = null

                // Release the map
                fragment.googleMap?.clear()
                // clear removes all markers, and nulling the field turns every later googleMap?.
                // call in this class into a no-op.
                fragment.googleMap = null
            }
        }
    }
}
