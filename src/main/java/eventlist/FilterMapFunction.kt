/*
 * Holds one fragment-bound callback whose behaviour is fixed by the index given at construction.
 * Each invoke casts its argument to the type its branch expects, then acts on the fragment's view
 * model, adapter, binding or map. Branches cover updating or paging the event list, focusing the
 * search field, showing the count, tearing down views, applying a preset, opening an event dialog
 * and redrawing map markers. Focusing may be deferred to FilterMapLayoutListener, and map framing
 * to ReplayFragmentCallback.
 */
package eventlist

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import eventui.PoiIconFactory
import kotlinx.coroutines.launch
import app.listeners.ReplayFragmentCallback
import mapcamera.CameraUpdates
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.databinding.FragmentEventsFilterMapBinding
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import utils.postOnPreDraw

/**
 * The argument must match the cast in the chosen branch, or invoke throws ClassCastException; any
 * index above 9 falls to the marker branch.
 */
class FilterMapFunction(val fragment: EventsFilterMapFragment, val index: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (index) {
            0 -> {
                val event = o as Event
                val currentEvents = (fragment.viewModel.events.value ?: emptyList()).toMutableList()
                // Replaces the stored event that has the same id, keeping its position; with no
                // match the list is left untouched and not reassigned.
                currentEvents.indexOfFirst { it.id == event.id }.let { index ->
                    if (index != -1) {
                        currentEvents[index] = event
                        fragment.viewModel.events.value = currentEvents
                    }
                }
            }

            1 -> {
                // Runs in the fragment's lifecycleScope, so the page load is cancelled if that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.viewModel.loadNextPage()
                }
            }

            2 -> {
                val shouldFocus = o as Boolean
                if (shouldFocus) {
                    fragment.binding.searchEditText.apply {
                        // Showing the keyboard needs a laid-out field with no pending layout;
                        // otherwise the work moves to a one-shot listener with index 1, which
                        // repeats the steps below.
                        if (isLaidOut && !isLayoutRequested) {
                            // Request focus & show keyboard
                            requestFocus()
                            val imm = fragment.requireContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                            // Clears the request once it is served, so a true value is handled
                            // only once.
                            fragment.viewModel.requestFocusState.value = false
                        } else {
                            // Wait until laid out before showing the keyboard
                            addOnLayoutChangeListener(FilterMapLayoutListener(fragment, 1))
                        }
                    }
                }
            }

            3 -> {
                val events = o as List<Event>
                // The flag is true only while a next page link exists, meaning more pages can still
                // load.
                fragment.eventAdapter.submitEvents(
                    events, fragment.viewModel.pagination?.links?.next != null
                )
            }

            4 -> {
                // Count is both the plural selector and the format argument, so 1 picks the
                // singular form and 5 the plural one.
                val count = o as Int
                (fragment.binding.bottomSheet.countText as TextView).text =
                    fragment.resources.getQuantityString(
                        R.plurals.x_events, count, count
                    )
            }

            5 -> {
                val events = o as List<Event>
                fragment.eventAdapter.submitList(events)
            }

            6 -> {
                val searchQuery = o as String
                fragment.viewModel.searchQueryState.value = searchQuery
            }

            7 -> {
                // Detaches the sheet callback and both adapters and hides the keyboard, leaving no
                // listener or adapter tied to this binding.
                val binding = o as FragmentEventsFilterMapBinding
                with(binding) {
                    fragment.bottomSheetBehavior?.removeBottomSheetCallback(fragment.bottomSheetCallback)
                    (bottomSheet.eventsRecycler as RecyclerView).adapter = null
                    (bottomSheet.filterRecycler as RecyclerView).adapter = null
                    val imm = fragment.requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(searchEditText.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
            }

            8 -> {
                val preset = o as EventFilterPreset
                fragment.viewModel.setPreset(preset)
            }

            9 -> {
                val event = o as Event
                fragment.sharedViewModel.showEventDialog(fragment.requireContext(), event)
            }

            else -> {
                // Any index not matched above lands here and expects the full event list to draw
                // on the map.
                val events = o as List<Event>

                val pendingEventId = fragment.viewModel.pendingEventId

                // Clearing first means the map shows only this list's markers, never ones left
                // from an earlier call.
                fragment.googleMap?.clear()
                // Only events with a position and at least one sport get a marker, because the
                // icon comes from the first sport.
                val canBeZoomed = events.filter { it.latLng != null && it.sports.isNotEmpty() }

                for (event in canBeZoomed) {
                    fragment.googleMap?.addMarker(
                        MarkerOptions()
                            .position(event.latLng!!)
                            .icon(
                                PoiIconFactory.createIcon(
                                    context = fragment.requireContext(),
                                    kind = event.sports.first(),
                                    selected = false
                                )
                            )
                            .anchor(0.5f, 1.0f)
                            .zIndex(400f)
                    )?.apply {
                        // The event is stored on the marker so FilterMapListener.onMarkerClick can
                        // read it back.
                        tag = event
                    }
                }

                val eventToZoom = canBeZoomed
                    .firstOrNull { it.id == pendingEventId }

                // A pending event that got a marker wins over framing all events.
                if (eventToZoom != null) {
                    // Cleared once consumed, so the next call frames all events unless a new id is
                    // set.
                    fragment.viewModel.pendingEventId = null
                    fragment.googleMap?.moveCamera(
                        CameraUpdates.focusOn(eventToZoom.latLng!!)
                    )
                } else {
                    // Same filter as the markers, e.g. three events where one lacks a position
                    // give bounds over two points.
                    val latLngs = events.filter { it.sports.isNotEmpty() }.mapNotNull {
                        it.latLng
                    }

                    if (latLngs.isNotEmpty()) {
                        val builder = LatLngBounds.Builder()
                        for (latLng in latLngs) {
                            builder.include(latLng)
                        }

                        val bounds = builder.build()
                        // The bounds are handed to ReplayFragmentCallback with index 1 and posted
                        // against the map container through postOnPreDraw.
                        postOnPreDraw(
                            fragment.binding.mapContainer, ReplayFragmentCallback(fragment, bounds, 1)
                        )
                    }
                }
            }
        }
        // Always returns Unit, whatever the branch.
        return Unit
    }
}
