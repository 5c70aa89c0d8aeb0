/*
 * Shows events on a map with a draggable bottom sheet that holds filter presets, a search box and
 * an event list. onViewCreated sets up the sheet half expanded, the adapters, the observers and
 * the search listener, then launches setupMap. setupMap suspends until the map is ready and
 * loaded, styles it, installs the marker click handler, stores googleMap, observes events for
 * markers, deals with location permission, and shifts the map by half the part the sheet covers.
 * Tapping a marker swaps it for a selected one that is recorded in selectedMarker, and opens the
 * event detail. A "sheet_closed" fragment result swaps that marker back to normal and clears the
 * record.
 */
package nu.veldezo.event_core.feature.events_filter_map

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.gms.maps.GoogleMap as d_2
import events.list.EventsAdapter as EventListGridAdapter
import eventlist.EventListViewModel
import eventlist.FilterPresetAdapter as EventsFilterAdapter
import navigation.lazyNavController
import eventui.PoiIconFactory
import insets.applyWindowInsets
import event.ui.holders.SpacingItemDecoration
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.main.MainViewModel
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.FragmentEventsFilterMapBinding
import permissions.LocationPermissions
import app.util5.viewBinding
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.directions.EventDetailsDirection
import app.listeners.ReplayFragmentCallback
import eventlist.EventsFilterClickListener
import eventlist.FilterMapFunction
import mapcamera.CameraUpdates
import navigation.navigateSafe

@AndroidEntryPoint
class EventsFilterMapFragment : Hilt_EventsFilterMapFragment() {
    /**
     * Map instance, set once the map has loaded
     */
    internal var googleMap: d_2? = null
    /**
     * The currently selected marker
     */
    internal var selectedMarker: Pair<Marker, Event>? = null

    /**
     * Set at the end of the sheet setup in onViewCreated and null before that.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Binding instance for this fragment
     */
    internal val binding by viewBinding(FragmentEventsFilterMapBinding::bind) { FilterMapFunction(this, 7)(it) }
    internal val viewModel by viewModels<EventListViewModel>()
    internal val sharedViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()
    /**
     * Handles the permission request response
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // The activity is recreated when a permission was granted, so the screen starts again
        // with the new permission state.
        if (it.values.any { granted -> granted }) activity?.recreate()
    }

    /**
     * Only sliding is handled; state changes do nothing here.
     */
    internal val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Runs on each slide step, so the map shift follows the sheet's current top while it
            // is dragged.
            offsetMapMarkers(binding.mapContainer.measuredHeight, bottomSheet.y)
        }
    }

    /**
     * Each preset click passes only the item's preset on.
     */
    private val filterAdapter = EventsFilterAdapter { FilterMapFunction(this, 8)(it.preset) }
    /**
     * Tapping an event in the list opens its detail through showEventDetail.
     */
    internal val eventAdapter = EventListGridAdapter(true, ::showEventDetail, { FilterMapFunction(this, 9)(it) }, { FilterMapFunction(this, 1)(null) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the result listener is in place before any sheet is shown. The
        // selected marker is redrawn unselected, which does not touch selectedMarker, so it is
        // then cleared here.
        setFragmentResultListener("sheet_closed") { _, _ ->
            selectedMarker?.let { addEventMarker(it.first, it.second, false) }
            selectedMarker = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting this listener replaces the layout's own inset handling, and the insets are
        // returned exactly as received.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout) { _, insets -> insets }

        binding.mapActionButton.setOnClickListener(EventsFilterClickListener(this, 1))

        binding.fitMapButton.setOnClickListener {
            // Does nothing while there are no bounds; otherwise passes the map container together
            // with its current width and height.
            viewModel.mapBounds.value?.let { ReplayFragmentCallback(this, it, 1)(binding.mapContainer, binding.mapContainer.width, binding.mapContainer.height) }
        }

        binding.toolbar.applyWindowInsets { }

        val behavior = BottomSheetBehavior.from(binding.bottomSheet.sheetLayout as LinearLayout)
        // The sheet starts half expanded.
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.addBottomSheetCallback(bottomSheetCallback)
        (binding.bottomSheet.headerLayout as LinearLayout).doOnLayout {
            // Uses the header's measured height once it is laid out, so the collapsed sheet shows
            // just the header.
            behavior.peekHeight = it.measuredHeight
        }
        bottomSheetBehavior = behavior

        val filterRecycler = binding.bottomSheet.filterRecycler as RecyclerView
        filterRecycler.addItemDecoration(SpacingItemDecoration(2131166153, 3))
        filterRecycler.adapter = filterAdapter
        (binding.bottomSheet.eventsRecycler as RecyclerView).adapter = eventAdapter

        sharedViewModel.focusedEvent.observe(viewLifecycleOwner) { it?.let(FilterMapFunction(this, 0)) }
        viewModel.viewState.observe(viewLifecycleOwner) { FilterMapFunction(this, 4)(it) }
        viewModel.items.observe(viewLifecycleOwner) { filterAdapter.submitList(it) }
        viewModel.events.observe(viewLifecycleOwner) { FilterMapFunction(this, 3)(it) }
        // Moves the camera without animation, and only when the event has a place and the map
        // already exists.
        viewModel.selectedEvent.observe(viewLifecycleOwner) { event -> event?.latLng?.let { googleMap?.moveCamera(CameraUpdates.focusOn(it)) } }
        // The fit button is offered while there are events with a place to fit.
        viewModel.mapBounds.observe(viewLifecycleOwner) { binding.fitMapButton.isVisible = it != null }
        viewModel.requestFocusData.observe(viewLifecycleOwner) { FilterMapFunction(this, 2)(it) }
        // Each edit passes the whole current text, not just the change.
        binding.searchEditText.doAfterTextChanged { FilterMapFunction(this, 6)(it.toString()) }

        viewLifecycleOwner.lifecycleScope.launch { setupMap() }
    }

    private fun showEventDetail(event: Event) {
        // Used for both list item clicks and marker clicks.
        navController.navigateSafe(EventDetailsDirection(event.id))
    }

    /**
     * Replace [marker] with a new marker for [event], drawn on top when [selected]
     */
    fun addEventMarker(marker: Marker, event: Event, selected: Boolean) {
        // An event with no sports gets the icon for Sport.UNKNOWN.
        val sport = event.sports.firstOrNull() ?: Sport.UNKNOWN
        val map = googleMap
        // Without a map no replacement is drawn, but the old marker is still removed below.
        if (map != null) {
            val options = MarkerOptions()
            val position = marker.position
                ?: throw IllegalArgumentException("latlng cannot be null - a position is required.")
            options.position(position)
            // A selected marker gets Float.MAX_VALUE, so it is drawn above the others at 400.
            options.zIndex(if (selected) Float.MAX_VALUE else 400.0f)
            options.icon(PoiIconFactory.createIcon(requireContext(), sport, selected))
            // Anchors the icon at its bottom centre, so its lower tip sits on the position.
            options.anchor(0.5f, 1.0f)
            val newMarker = map.addMarker(options)
            if (newMarker != null) {
                // The tag carries the event, so the marker click handler can get it back.
                newMarker.tag = event
                if (selected) {
                    // Only selected markers are recorded; adding one replaces any earlier record.
                    selectedMarker = Pair(newMarker, event)
                }
            }
        }
        // The passed marker is removed in every case, including when no map exists or addMarker
        // returned null.
        marker.remove()
    }

    /**
     * Set up the map view
     */
    private suspend fun setupMap() {
        // Uses the map fragment already placed in mapContainer by the layout.
        val mapFragment = binding.mapContainer.getFragment<SupportMapFragment>()

        // Wait until the map is ready and has finished loading
        val map = suspendCancellableCoroutine<d_2> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        if (map != null) {
            context?.let {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, 2131952113))
            }

            map.uiSettings.isMapToolbarEnabled = false
            // Returning true consumes the tap, so the map's default marker behaviour does not run.
            // A marker whose tag is not an Event is consumed with no effect.
            map.setOnMarkerClickListener { marker ->
                val event = marker.tag as? Event
                if (event != null) {
                    // The tapped marker is swapped for its selected version before navigation, so
                    // it stays highlighted until "sheet_closed" arrives.
                    addEventMarker(marker, event, true)
                    showEventDetail(event)
                }
                true
            }
        }

        googleMap = map
        // The events as markers, fitted to the map (or zoomed to the event the map was opened for).
        viewModel.events.observe(viewLifecycleOwner) { FilterMapFunction(this, 10)(it) }

        // The my-location layer is enabled only when location permission is held; otherwise both fine
        // and coarse location are requested, and the recreate on a grant runs this setup again.
        if (LocationPermissions.hasLocationPermission(requireContext(), false)) {
            val currentMap = googleMap
            if (LocationPermissions.hasLocationPermission(requireContext(), false) && currentMap != null) {
                currentMap.isMyLocationEnabled = true
            }
        } else {
            // Request permissions
            if (!LocationPermissions.hasLocationPermission(requireContext(), false)) {
                locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }

        // The shift needs the measured height and the sheet's position, so it waits for layout
        // when needed. The container is made visible only after it has been shifted.
        binding.mapContainer.let { container ->
            if (container.isLaidOut && !container.isLayoutRequested) {
                offsetMapMarkers(container.measuredHeight, (binding.bottomSheet.sheetLayout as LinearLayout).y)
                binding.mapContainer.visibility = View.VISIBLE
            } else {
                container.doOnNextLayout {
                    offsetMapMarkers(it.measuredHeight, (binding.bottomSheet.sheetLayout as LinearLayout).y)
                    binding.mapContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shift the map up by half of the part covered by the bottom sheet, whose top is at [sheetY]
     */
    internal fun offsetMapMarkers(height: Int, sheetY: Float) {
        // Half of the covered part: with height 2000 and sheetY 1200, 800 pixels are covered, so
        // the offset is 400 and the container's y becomes -400. If sheetY is greater than height,
        // the offset is negative and the map moves down.
        val offset = (height - sheetY) / 2
        binding.mapContainer.y = 0 - offset
        // The offset is truncated to Int for this call, so 400.5 becomes 400.
        googleMap?.t(offset.toInt(), offset.toInt())
    }
}
