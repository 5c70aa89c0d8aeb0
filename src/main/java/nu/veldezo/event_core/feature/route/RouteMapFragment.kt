/*
 * Shows the event's race route on a Google map and lets the user switch between a top-down view
 * fitted around the route and a camera that follows the device's location. onViewCreated wires the
 * buttons, bottom navigation and bottom sheet, registers the LiveData observers and then launches
 * a coroutine. That coroutine waits until the map is ready and loaded, then styles it and builds
 * the marker helper. Route data, titles, ticker visibility, view mode and map type come from
 * RouteMapViewModel, while mapViewModeFlow holds the mode that the location callback checks on
 * every fix. Permission requests, location updates and the rationale dialog form one chain that
 * ends either in FOLLOW mode or back in TOP_DOWN.
 */
package nu.veldezo.event_core.feature.route

import analytics.AnalyticsParams as AnalyticsProperties
import app.ui.compose.MessageDialog
import event.state.EventState
import navigation.lazyNavController
import Ug.FragmentRouteMapBinding
import app.routemap.RouteMapMarkers as ChatMessageService
import android.Manifest
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util5.AppUtils
import com.google.android.gms.location.LocationServices
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.gms.maps.GoogleMap as MapHandle
import com.google.android.gms.maps.CameraUpdateFactory
import androidx.navigation.NavController as BottomSheetController
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.tracking.MapFeatures
import nu.veldezo.event_core.feature.tracking.MapType
import app.tracking.map.ArrowSpawner
import app.tracking.map.MapFeaturesController
import nu.veldezo.event_core.feature.tracking.MapViewMode
import nu.veldezo.event_core.global.Feature
import collections.CollectionUtils2
import app.routemap.RouteMapObserver
import app.routemap.RouteMapViewModel
import client.plugin.AnalyticsEvent
import permissions.LocationPermissions
import app.geojson.FeatureCollection
import app.geojson.LineString
import app.geojson.Point

@AndroidEntryPoint
class RouteMapFragment : Hilt_RouteMapFragment() {

    val binding by AppUtils.viewBinding(this, FragmentRouteMapBinding::bind)
    internal val viewModel: RouteMapViewModel by viewModels()
    val navController: BottomSheetController by lazyNavController()

    /**
     * Stays null until setupMap finishes, so every camera call goes through a safe call and is
     * dropped while the map is still loading.
     */
    internal var googleMap: MapHandle? = null

    /**
     * Built in setupMap once the map has loaded, and null before that.
     */
    private var chatMessageService: ChatMessageService? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Kept in sync by the mapTypeLive observer. The marker helper reads it through a lambda, so it
     * sees each later change rather than a copy taken at construction.
     */
    internal var mapType: MapType = MapType.STANDARD
    private val pendingMarkers = LinkedHashSet<MapHandle.() -> Unit>()

    /** The map features switched on from the map controls (traffic, wind, muted). */
    internal val mapFeatures = LinkedHashSet<MapFeatures>()

    /** Switches the map's muted style when MUTED is toggled; made once the map is needed. */
    internal val mapFeaturesControllerLazy = lazy { MapFeaturesController(requireContext()).also { it.map = googleMap } }

    /** Draws the wind arrows over the map while WIND is on; made once the map is needed. */
    internal val windArrowsLazy = lazy { ArrowSpawner(requireContext()).also { it.map = googleMap } }

    /**
     * A grant of either fine or coarse location is enough to enter FOLLOW mode. A refusal opens
     * the rationale dialog, which asks again through the second launcher below.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true || permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            viewModel.mapViewModeFlow.value = MapViewMode.FOLLOW
            startLocationUpdates()
        } else {
            showLocationRationaleDialog()
        }
    }

    /**
     * This is the second request, started from the rationale dialog. A refusal here falls back to
     * TOP_DOWN instead of showing the dialog again, so the user is not asked in a loop.
     */
    private val rationalePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true || permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            viewModel.mapViewModeFlow.value = MapViewMode.FOLLOW
            startLocationUpdates()
        } else {
            setMapViewMode(MapViewMode.TOP_DOWN)
        }
    }

    /**
     * One minute divided by 24 is 60000 / 24 = 2500 ms, so fixes arrive about every 2.5 seconds at
     * high accuracy.
     */
    private val locationRequest = LocationRequest.create().apply {
        interval = TimeUnit.MINUTES.toMillis(1).div(24)
        fastestInterval = TimeUnit.MINUTES.toMillis(1).div(24)
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Updates keep arriving in every mode. A fix moves the camera only while mapViewModeFlow is
     * FOLLOW.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            with(viewModel) {
                if (mapViewModeFlow.value == MapViewMode.FOLLOW) {
                    followLocation(locationResult.lastLocation)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These listeners are registered in onCreate, so they belong to the fragment instance
        // rather than to one view. A race selection refits the camera to the current race's route,
        // while a POI selection or a closed sheet hides the bottom sheet.
        setFragmentResultListener(REQUEST_SELECTED_RACE) { _, _ ->
            viewModel.raceLive.value?.let { zoomToRaces(it.route) }
        }
        setFragmentResultListener(REQUEST_SELECTED_POI) { _, _ ->
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        setFragmentResultListener(REQUEST_SHEET_CLOSED) { _, _ ->
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logs the view event each time the view is created, which includes returning from the
        // back stack.
        viewModel.analytics.tracker.track(AnalyticsEvent("live_tracking_view", AnalyticsProperties()))

        with(binding) {

            // Keep the screen on while the map is visible.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            setupWindowInsets(layout)

            // With permission, the button only starts updates and leaves the mode as it is.
            // Without permission, the permission flow sets FOLLOW if access is granted.
            actionButton.setOnClickListener {
                if (isPermissionGranted) {
                    startLocationUpdates()
                } else {
                    requestLocationPermission()
                }
            }

            fab.setOnClickListener {
                // Fits the camera around the selected race markers. An empty selection leaves the
                // camera where it is.
                zoomToRaces(viewModel.selectedRaceMarkers.map { it.position })
            }

            bottomNav.itemRippleColor = EventState.getEventSecondaryColorStateList()
            image.imageTintList = EventState.getEventColorStateList()
            // The overlay starts hidden. The callback copies every state change into
            // viewModel.sheetState.
            bottomSheetBehavior = BottomSheetBehavior.from(overlay.root)
            bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            CollectionUtils2.applyBottomNavigationColors(bottomNav, EventState.getEventColor(), AppUtils.getColorFromAttr(requireContext(), R.attr.colorSurface))
            bottomNav.setOnItemSelectedListener { menuItem ->
                // Always close bottom sheet
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

                // Only select the item if it isn't already selected, or it can have duplicate entries in the nav history
                if (!menuItem.isChecked) {
                    navController.navigate(menuItem.itemId)
                }
                true
            }
            // Marks the map tab as the current destination in the bottom bar.
            bottomNav.selectedItemId = R.id.nav_map

            secondaryFab.setOnClickListener { navController.navigate(R.id.openRouteChat) }

            // Navigates first and then collapses the sheet rather than hiding it.
            thirdFab.setOnClickListener { navController.navigate(R.id.openEventSelector).also { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED } }

            // The weather strip is composed only when the WEATHER feature is on. Otherwise
            // composeBottom stays empty.
            if (Feature.WEATHER.isEnabled) {
                composeBottom.apply {
                    // Disposing with the view tree lifecycle ties each composition to this view
                    // rather than to the fragment, which can outlive its view.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        RaceWeatherView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            onClick = { navController.navigate(RouteMapFragmentDirections.openRaceWeather()) }
                        )
                    }
                }
            }

            // Stays empty; only its visibility is switched, by the tickerLive observer below.
            composeTop.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { }
            }

            // From TOP_DOWN it switches to FOLLOW; from any other mode it switches to TOP_DOWN.
            image.setOnClickListener {
                setMapViewMode(
                    if (viewModel.mapViewModeFlow.value == MapViewMode.TOP_DOWN) MapViewMode.FOLLOW
                    else MapViewMode.TOP_DOWN
                )
            }
        }

        viewModel.loadRaces()
        viewModel.loadCheckpoints()

        // Only the first status emission zooms to the route, so later status changes leave the
        // camera alone.
        AppUtils.observeFirst(viewModel.statusLive, viewLifecycleOwner) {
            viewModel.raceLive.value?.let { race -> zoomToRaces(race.route) }
        }

        // The race's route on the map with its secondary button, and its name on the race item.
        viewModel.raceLive.observe(viewLifecycleOwner, RouteMapObserver(this, 0))
        viewModel.raceTitle.observe(viewLifecycleOwner, RouteMapObserver(this, 1))

        viewModel.tickerLive.observe(viewLifecycleOwner) { visible ->
            binding.composeTop.isVisible = visible
        }

        // Any mode other than TOP_DOWN shows the tracking icon.
        viewModel.mapViewModeLive.observe(viewLifecycleOwner) { updateTrackingIcon(it != MapViewMode.TOP_DOWN) }

        viewModel.mapTypeLive.observe(viewLifecycleOwner) { mapType = it }

        // Runs in the view lifecycle scope, so waiting for the map is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { setupMap() }
    }

    override fun onResume() {
        super.onResume()
        // Here the icon follows the permission state, while the mapViewModeLive observer sets it
        // from the mode. Whichever call runs last decides what is shown.
        updateTrackingIcon(isPermissionGranted)
    }

    override fun onPause() {
        super.onPause()
        // Stops fixes while the fragment is paused. They start again only when
        // startLocationUpdates runs, for example from the action button or a mode change.
        LocationServices.getFusedLocationProviderClient(requireContext()).removeLocationUpdates(locationCallback)
    }

    override fun onDestroyView() {
        // Clears the flag added in onViewCreated, so the screen can turn off again once this view
        // is gone.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    // Returns false if the permission is not granted. requestPermission default true
    fun hasLocationPermission(requestPermission: Boolean = true) = requireContext().run {
        // requestPermission is passed straight to LocationPermissions.check. The
        // isPermissionGranted getter passes false.
        return@run LocationPermissions.check(this, requestPermission)
    }

    // Starts location updates, or asks for the location permission first.
    private fun startLocationUpdates() {
        if (isPermissionGranted) {
            // Callbacks run on the main looper, so the location callback can move the map camera
            // directly.
            LocationServices.getFusedLocationProviderClient(requireContext())
                .requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Entry point for FOLLOW mode. Without permission it starts the request flow. With permission
     * it starts updates and then asks for location settings to be turned on.
     */
    fun startLocating() {
        if (!isPermissionGranted) {
            requestLocationPermission()
        } else {
            startLocationUpdates()

            // Makes sure location settings are on, checks if able to move to a "follow" map.
            LocationPermissions.requestLocation(requireContext()) { didTurnOn ->
                if (didTurnOn) {
                    viewModel.mapViewModeFlow.value = MapViewMode.FOLLOW
                } else {
                    // Falling back through setMapViewMode also refits the camera to the race
                    // route.
                    setMapViewMode(MapViewMode.TOP_DOWN)
                }
            }
        }
    }

    /** A result without a fix is skipped. */
    @JvmName("followLastLocation")
    private fun followLocation(lastLocation: Location?) {
        // The JvmName keeps the two overloads apart on the JVM, where Location? and Location have
        // the same signature. This overload hands only non-null fixes to the other one.
        if (lastLocation != null) followLocation(lastLocation)
    }

    private fun followLocation(lastLocation: Location) {
        // Uses zoom 18, a 45-degree tilt and the fix's bearing. The camera moves without
        // animation, since fixes arrive every 2.5 seconds.
        val currentPosition = LatLng(lastLocation.latitude, lastLocation.longitude)
        googleMap?.moveCamera(
            CameraUpdateFactory.newCameraPosition(CameraPosition(currentPosition, 18f, 45f, lastLocation.bearing))
        )
    }

    // Stores the mode in the view model and zooms to the race or starts following the user.
    fun setMapViewMode(mode: MapViewMode) {
        // The mode is written before the branch, so the location callback sees it from the next
        // fix on.
        viewModel.mapViewModeFlow.value = mode

        when (mode) {
            MapViewMode.TOP_DOWN -> {
                viewModel.raceLive.value?.let { zoomToRaces(it.route) }
            }
            else -> {
                // startLocating sets FOLLOW again only after the permission or location settings
                // succeed; otherwise it falls back to TOP_DOWN.
                startLocating()
            }
        }
    }

    /**
     * Returns at once when permission is already held, so the system dialog opens only for a
     * missing permission.
     */
    private fun requestLocationPermission() {
        if (hasLocationPermission(false)) return
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Pads the layout's top by the status bar or the display cutout, whichever reaches lower. The
     * insets are returned unconsumed, so child views still receive them.
     */
    private fun setupWindowInsets(view: ConstraintLayout) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
            v.updatePadding(top = bars.top)
            insets
        }
    }

    // Whether the app has permission to access location.
    private val isPermissionGranted: Boolean
        get() = hasLocationPermission(false)

    /**
     * Suspends twice, in order: getMapAsync delivers the map object, then setOnMapLoadedCallback
     * waits until the map has finished rendering. Only after both are the field and the marker
     * helper set.
     */
    private suspend fun setupMap() {
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        val googleMap = suspendCancellableCoroutine<MapHandle> { continuation ->
            mapFragment.getMapAsync { map -> continuation.resume(map) }
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            googleMap.setOnMapLoadedCallback { continuation.resume(Unit) }
        }
        // The fragment may have lost its context by the time both waits end, and the style is
        // skipped in that case.
        context?.let {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style))
        }
        googleMap.setMapToolbarEnabled(false)

        googleMap.setOnMapClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        val uiSettings = googleMap.uiSettings
        uiSettings.apply {
            isCompassEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isZoomControlsEnabled = false
            isIndoorLevelPickerEnabled = false
        }
        // Assigned only after styling and UI settings, so the camera calls elsewhere never reach a
        // half-configured map.
        this@RouteMapFragment.googleMap = googleMap

        // The helper gets the map, the two ticker callbacks, a supplier of the current mapType and
        // a zoom that fits a single position.
        chatMessageService = ChatMessageService(
            googleMap,
            viewModel::openRaceTicker,
            viewModel::openHighlightTicker,
            { mapType },
            { latLng -> zoomToRaces(listOf(latLng)) }
        )

        // The my-location layer needs permission. Without it, the request flow starts instead.
        if (hasLocationPermission(false)) {
            this@RouteMapFragment.googleMap?.setMyLocationEnabled(true)
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Animates over 500 ms with 100 px padding around the bounds. An empty list leaves the camera
     * unchanged, and a single position yields bounds made of that one point.
     */
    fun zoomToRaces(positions: List<LatLng>) {
        if (positions.isNotEmpty()) {
            val bounds = if (positions.isEmpty()) {
                null
            } else {
                LatLngBounds.Builder().apply { positions.forEach { include(it) } }.build()
            }
            bounds?.let {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), 500, null)
            }
        }
    }

    /** Fits the camera around every position of the route's lines and points; a race without a route leaves it. */
    fun zoomToRaces(route: FeatureCollection?) {
        // For example, a LineString with three coordinates plus one Point gives four LatLngs.
        // Other geometry types add nothing, and a null route gives an empty list, so the camera
        // stays put.
        zoomToRaces(route?.features.orEmpty().flatMap { feature ->
            when (val geometry = feature.geometry) {
                is LineString -> geometry.coordinates
                is Point -> listOf(geometry.coordinates)
                else -> emptyList()
            }
        }.map { LatLng(it.latitude, it.longitude) })
    }

    /**
     * Declared below onViewCreated but initialised when the fragment is constructed, so it already
     * exists when the view is set up.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            viewModel.sheetState = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * The positive button asks again through rationalePermissionLauncher. Cancel closes the dialog
     * and leaves the mode unchanged.
     */
    private fun showLocationRationaleDialog() {
        MessageDialog(requireContext()).apply {
            setIcon(R.drawable.ic_location_rationale, null)
            setHeader(R.string.location_rationale_title)
            setMessage(R.string.location_rationale_description)
            setPositiveButton(R.string.settings_allow) { _, _ ->
                rationalePermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
            setNegativeButton(R.string.button_cancel)
        }.show()
    }

    /**
     * The on icon means the camera follows the location or permission is held; the off icon means
     * the opposite.
     */
    private fun updateTrackingIcon(isTracking: Boolean) {
        binding.image.setImageResource(
            if (isTracking) R.drawable.ic_tracking
            else R.drawable.ic_tracking_off
        )
    }

    /**
     * Keys that other screens use when they post fragment results to this fragment.
     */
    companion object {
        const val REQUEST_SELECTED_RACE = "request_selected_race"
        const val REQUEST_SELECTED_POI = "request_selected_poi"
        const val REQUEST_SHEET_CLOSED = "sheet_closed"
    }
}

/** Shows or hides the map toolbar (the buttons that open the position in the maps app). */
private fun MapHandle.setMapToolbarEnabled(enabled: Boolean) {
    // setupMap also turns this setting off inside its uiSettings block.
    uiSettings.isMapToolbarEnabled = enabled
}
