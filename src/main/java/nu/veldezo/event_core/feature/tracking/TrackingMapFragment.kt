package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.event.binding.FragmentTrackingMapBinding
import app.tracking.map.ArrowSpawner
import app.tracking.map.PagerPageContent
import app.tracking.map.ParticipantItem
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.livedata.observeAsState
import app.tracking.map.LiveMarker
import app.tracking.map.ParticipantViewModel
import app.tracking.map.RouteDrawer
import app.tracking.map.TrackingMapHandler
import app.tracking.map.TrackingMapObserver2
import androidx.lifecycle.asLiveData
import app.tracking.map.TrackingClickListener
import app.tracking.map.TrackingMapCollector
import app.tracking.map.TrackingMapListener
import app.tracking.map.TrackingResultHandler
import app.tracking.map.TrackingViewModel
import app.util5.viewBinding
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.ui.compose.MessageDialog
import editprofile.ScreenTracker
import eventui.LocationSettingsChecker
import nu.veldezo.event_core.R
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import navigation.lazyNavController
import permission.isLocationPermissionGranted

/**
 * The live tracking map: the selected race's participants on the map, the followed participant's
 * status and the GPS tracking controls of the signed-in participant.
 */
@AndroidEntryPoint
class TrackingMapFragment : Hilt_TrackingMapFragment() {
    /** Screen analytics, set when the fragment is attached. */
    lateinit var analytics: ScreenTracker

    val binding: FragmentTrackingMapBinding by viewBinding(FragmentTrackingMapBinding::bind)
    val trackingViewModel: TrackingViewModel by viewModels()
    val mapViewModel: ParticipantViewModel by viewModels()
    val navController: NavController by lazyNavController()

    /** Null until the map is ready, and again once the view is gone. */
    var googleMap: GoogleMap? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var mapType: MapType = MapType.STANDARD
    val listeners = LinkedHashSet<MapFeatures>()
    val trackingHelper by lazy { ArrowSpawner(requireContext()) }
    val locationSettingsChecker by lazy { LocationSettingsChecker(requireContext()) }
    private val participantMarkers = LinkedHashMap<Long, Marker>()

    /** The view model under the name the map's handler (TrackingMapHandler) reads. */
    val viewModel: TrackingViewModel get() = trackingViewModel

    /** The disabled-GPS popup while it shows, and the drawer of the race's course once the map is ready. */
    var mapHelper: android.app.Dialog? = null
    var routeDrawer: RouteDrawer? = null

    val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // A hidden sheet drops the focused point of interest.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) trackingViewModel.focusPoi(null)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), TrackingMapListener(this, 4))

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            // The camera follows the own position only while the user is not moving the map.
            if (!trackingViewModel.mapViewModeHolder.isUserInteracting) {
                googleMap?.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(LatLng(location.latitude, location.longitude), 17f, 45f, location.bearing)
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener(REQUEST_SHEET_CLOSED, TrackingResultHandler(this, 0))
        setFragmentResultListener(REQUEST_SELECTED_RACE, TrackingResultHandler(this, 1))
        setFragmentResultListener(REQUEST_SELECTED_POI, TrackingResultHandler(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the screen on while the map is visible.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ViewCompat.setOnApplyWindowInsetsListener(view, TrackingMapListener(this, 0))
        binding.toolbar.setOnMenuItemClickListener(TrackingMapListener(this, 0))

        binding.findParticipantsButton.setOnClickListener(TrackingClickListener(this, 1))
        binding.locationButton.setOnClickListener(TrackingClickListener(this, 2))
        binding.poiToggleButton.setOnClickListener(TrackingClickListener(this, 3))
        binding.actionButton.setOnClickListener(TrackingClickListener(this, 9))
        binding.routeButton.setOnClickListener(TrackingClickListener(this, 14))
        binding.elevationButton.setOnClickListener(TrackingClickListener(this, 15))

        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.poiSheet.root).also {
            it.addBottomSheetCallback(sheetCallback)
            it.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // The signed-in participant's own GPS tracking: its state decides whether it can be started.
        trackingViewModel.gpsTrackingData.observe(viewLifecycleOwner) { mapViewModel.loopInput.value = it }
        mapViewModel.trackingState.observe(viewLifecycleOwner) { binding.actionButton.isVisible = it.showStartButton }
        viewLifecycleOwner.lifecycleScope.launch { TrackingMapCollector(this@TrackingMapFragment, 0).run() }
        viewLifecycleOwner.lifecycleScope.launch { TrackingMapCollector(this@TrackingMapFragment, 2).run() }
        viewLifecycleOwner.lifecycleScope.launch { TrackingMapCollector(this@TrackingMapFragment, 4).run() }
        viewLifecycleOwner.lifecycleScope.launch { TrackingMapCollector(this@TrackingMapFragment, 6).run() }
        viewLifecycleOwner.lifecycleScope.launch { setUpMap() }
        viewLifecycleOwner.lifecycleScope.launch { trackingViewModel.markers.collect { showMarkers(it) } }

        // The race: its icon and state banner, and its name on the course item.
        trackingViewModel.raceIdLive.observe(viewLifecycleOwner, TrackingMapObserver2(this, 0))
        trackingViewModel.raceTitle.observe(viewLifecycleOwner, TrackingMapObserver2(this, 1))
        // Its points of interest and the one focused (handler 2 and 10), its course (11), the
        // find-participants button (3) and the status lines of the followed participant (7).
        trackingViewModel.poiSource.observe(viewLifecycleOwner) { TrackingMapHandler(this, 2)(it) }
        trackingViewModel.mapState.asLiveData().observe(viewLifecycleOwner) { TrackingMapHandler(this, 10)(it) }
        trackingViewModel.routeState.observe(viewLifecycleOwner) { TrackingMapHandler(this, 11)(it) }
        trackingViewModel.findParticipantsVisible.observe(viewLifecycleOwner) { TrackingMapHandler(this, 3)(it) }
        trackingViewModel.participantStatus.observe(viewLifecycleOwner) { TrackingMapHandler(this, 7)(it) }
        // The followed participants' cards over the map, a page each; a card's tap selects its participant.
        binding.listCompose.setContent {
            val items = trackingViewModel.participantStatus.observeAsState().value?.second.orEmpty()
            HorizontalPager(rememberPagerState { items.size }) { page ->
                PagerPageContent(items, { null }) { item ->
                    trackingViewModel.selectParticipant((item as ParticipantItem).participant.id)
                    updateCamera()
                }(this, page)
            }
        }
    }

    /** Shows or hides the participants' panel over the map. */
    fun showOverlay() {
        binding.listCompose.isVisible = true
    }

    fun hideOverlay() {
        binding.listCompose.isVisible = false
    }

    override fun onDestroyView() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        bottomSheetBehavior?.removeBottomSheetCallback(sheetCallback)
        bottomSheetBehavior = null
        googleMap = null
        routeDrawer = null
        participantMarkers.clear()
        removeLocationUpdates()
        super.onDestroyView()
    }

    /** Waits for the map, then wires its listeners; under a host without map services it never comes. */
    private suspend fun setUpMap() {
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.setOnMarkerClickListener(TrackingMapListener(this, 0))
        map.setOnCameraMoveStartedListener(TrackingMapListener(this, 0))
        googleMap = map
        trackingHelper.map = map
        routeDrawer = RouteDrawer(requireContext(), map)
        showMarkers(trackingViewModel.markers.value)
        if (hasLocationPermission(false)) map.isMyLocationEnabled = true
    }

    /** Adds or moves the participants' markers and removes those of participants gone; without a map they are drawn once it is ready. */
    private fun showMarkers(markers: Map<Long, LiveMarker>) {
        val map = googleMap ?: return
        (participantMarkers.keys - markers.keys).forEach { participantMarkers.remove(it)?.remove() }
        markers.values.forEach { marker ->
            val shown = participantMarkers[marker.id]
            if (shown != null) {
                shown.position = marker.position
                shown.snippet = marker.snippet
            } else {
                map.addMarker(MarkerOptions().position(marker.position).title(marker.title).snippet(marker.snippet).zIndex(700f))
                    ?.let { participantMarkers[marker.id] = it }
            }
        }
    }

    /**
     * Brings the camera back to what the map follows: the selected participant's marker, else all
     * participants' markers. Without a map or markers the camera stays.
     */
    fun updateCamera() {
        val map = googleMap ?: return
        val markers = trackingViewModel.markers.value
        val selected = trackingViewModel.selectedParticipantId.value?.let { markers[it] }
        when {
            selected != null -> map.animateCamera(CameraUpdateFactory.newLatLng(selected.position))
            markers.isNotEmpty() -> {
                val bounds = com.google.android.gms.maps.model.LatLngBounds.Builder()
                markers.values.forEach { bounds.include(it.position) }
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
            }
        }
    }

    fun hasLocationPermission(requestPermission: Boolean): Boolean {
        val granted = requireContext().isLocationPermissionGranted(false)
        if (!granted && requestPermission) {
            locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
        return granted
    }

    /** Runs [onGranted] once location may be read; asks for the permission first when needed. */
    fun handleLocationPermission(requestPermission: Boolean, onGranted: () -> Any?) {
        if (hasLocationPermission(requestPermission)) onGranted()
    }

    /** Asks for the location settings to be on; [onResult] learns whether they are. */
    fun requestLocation(highAccuracy: Boolean, onResult: (Boolean) -> Unit) {
        val priority = if (highAccuracy) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(priority, 2500L).build())
            .build()
        LocationServices.getSettingsClient(requireContext()).checkLocationSettings(request)
            .addOnSuccessListener { onResult(true) }
            .addOnFailureListener { onResult(false) }
    }

    /** A request to the server failed: says so briefly. */
    fun onNetworkError() {
        Snackbar.make(binding.root, R.string.tracking_network_error, Snackbar.LENGTH_LONG).show()
    }

    /** Explains why location is asked for; allowing asks again. */
    fun showLocationRationaleDialog() {
        MessageDialog(requireContext(), 0).apply {
            setIcon(R.drawable.ic_location_rationale, null)
            setHeader(R.string.location_rationale_title)
            setMessage(R.string.location_rationale_description)
            setPositiveButton(R.string.settings_allow) { _, _ -> hasLocationPermission(true) }
            setNegativeButton(R.string.button_cancel)
        }.show()
    }

    fun requestLocationUpdates() {
        if (!hasLocationPermission(false)) return
        LocationServices.getFusedLocationProviderClient(requireContext()).requestLocationUpdates(
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2500L).build(),
            locationCallback,
            Looper.getMainLooper(),
        )
    }

    fun removeLocationUpdates() {
        context?.let { LocationServices.getFusedLocationProviderClient(it).removeLocationUpdates(locationCallback) }
    }

    companion object {
        const val REQUEST_SELECTED_RACE = "request_selected_race"
        const val REQUEST_SELECTED_POI = "request_selected_poi"
        const val REQUEST_SHEET_CLOSED = "sheet_closed"
    }
}
