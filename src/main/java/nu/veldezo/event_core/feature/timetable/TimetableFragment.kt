/*
 * Runs a race timetable screen. onCreate passes the race id from the navigation arguments to the
 * timetable view model and starts its loads. onViewCreated wires insets, click listeners, Compose
 * content and LiveData observers onto the binding, then launches setupMap in a coroutine. setupMap
 * waits until the map is ready and then until it has loaded, configures it, and only then assigns
 * map and mapController, so both stay null until it finishes.
 */
package nu.veldezo.event_core.feature.timetable

import app.callbacks.DelegatingCallback
import colors.ColorTools
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed as ViewTreeDisposal
import app.lifecycle.observers.ObserverDispatcher
import app.supabase.AnalyticsEventBuilder
import features.FeatureViews
import app.helpers.SharedHelpers
import androidx.core.view.ViewCompat as InsetsCompat
import listeners.SharedListener
import mapcallbacks.MapLoadedResumer
import mapcallbacks.MapReadyResumer
import mapsdk.ListenerStub
import mapsdk.MapHandle
import mapsdk.delegate
import mapsdk.setMarkerClickListener
import mapsdk.setOnLoadedCallback
import mapsdk.setStyle
import mapsdk.uiSettings
import mapview.MapController
import register.listeners.ObserverAdapter
import app.editprofile.ui.FragmentObserver
import parcels.ParcelWriter
import event.state.EventState
import app.timetable.ElevationViewModel
import app.timetable.TimetableAdapter
import app.timetable.TimetableBindingFactory
import timetablefeature.TimetableCallback
import app.timetable.TimetableClickListener
import timetablefeature.TimetableFragmentArgs
import app.timetable.TimetableFragmentCallback
import app.timetable.TimetableViewModel
import app.util5.AppUtils

import android.animation.LayoutTransition
import android.os.Bundle
import android.os.RemoteException
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

import dagger.hilt.android.AndroidEntryPoint

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import nu.veldezo.event_core.R
import nu.veldezo.event_core.global.Feature

@AndroidEntryPoint
class TimetableFragment : Hilt_TimetableFragment() {

    /**
     * Resolved through AppUtils.viewBinding with TimetableBindingFactory; every view touched in
     * onViewCreated and setupMap is reached through it.
     */
    val binding by AppUtils.viewBinding(this, TimetableBindingFactory, TimetableCallback(this, 1))

    /**
     * Both view models are scoped to this fragment by viewModels(), so they are kept across
     * configuration changes for as long as the fragment is.
     */
    internal val timetableViewModel: TimetableViewModel by viewModels()
    private val highlightViewModel: ElevationViewModel by viewModels()

    /**
     * Obtained through SharedHelpers.sharedLazy rather than viewModels(), unlike the two
     * fragment-scoped view models above.
     */
    internal val eventViewModel by SharedHelpers.sharedLazy(this)

    /**
     * onCreate reads raceId from these arguments before any view exists.
     */
    internal val args: TimetableFragmentArgs by navArgs()

    /**
     * Assigned only after style, listeners and UI settings are applied, so a non-null value means
     * setupMap got that far.
     */
    internal var map: MapHandle? = null
    /**
     * Built as the last step of setupMap; it stays null if setupMap is cancelled or throws first.
     */
    internal var mapController: MapController? = null

    /**
     * Created with the fragment instance rather than with its view, and attached to the recycler
     * view in onViewCreated.
     */
    internal val adapter = TimetableAdapter(TimetableAdapter.DIFF_CALLBACK)

    /** The navigation the timetable's buttons go through. */
    internal val navController: NavController
        get() = findNavController()

    /**
     * Loading starts here rather than in onViewCreated, so it runs once per fragment creation and
     * not each time the view is rebuilt. setRaceId runs before load and loadRaceStatus, and all
     * three receive the same id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val raceId = args.raceId
        timetableViewModel.setRaceId(raceId)
        timetableViewModel.load(raceId)
        timetableViewModel.loadRaceStatus(raceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LayoutTransition leaves CHANGING off by default; enabling it also animates size changes
        // of the ticker's children, not only additions and removals.
        binding.dataTicker.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        InsetsCompat.setOnApplyWindowInsetsListener(binding.coordinator, DelegatingCallback(20, this))

        InsetsCompat.setOnApplyWindowInsetsListener(binding.appBar, SharedListener(7))

        binding.locationPermissionState.setOnClickListener(TimetableClickListener(this, 2))

        // Ties the follow-location button to the LIVE_TRACKING feature through FeatureViews, with
        // a callback on this fragment.
        FeatureViews.bindFeatures(
            binding.followLocationButton,
            arrayOf(Feature.LIVE_TRACKING),
            true,
            TimetableCallback(this, 0),
        )

        // Tint and text colour come from EventState. The follow-location button below reuses the
        // same text colour, wrapped by ColorTools.stateListOf.
        binding.gpsQuality.setIconTint(EventState.iconTint())
        binding.gpsQuality.setTextColor(EventState.textColor())
        binding.gpsQuality.setOnClickListener(TimetableClickListener(this, 0))

        binding.recyclerView.adapter = adapter

        binding.followLocationButton.setTextColor(ColorTools.stateListOf(EventState.textColor()))

        // Disposes the composition when the view tree's lifecycle is destroyed, so the drawer
        // content does not outlive the fragment's view. The FAB below uses the same strategy.
        binding.highlightsFilterDrawer.setViewCompositionStrategy(ViewTreeDisposal)
        binding.highlightsFilterDrawer.setContent {
            ElevationDrawerContent(
                viewModel = highlightViewModel,
                primaryColor = EventState.iconTint(),
            )
        }

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again on the next onViewCreated, without piling up on a recreated view.
        timetableViewModel.highlightsFilter.observe(
            viewLifecycleOwner,
            ObserverAdapter(AnalyticsEventBuilder(18), 3),
        )

        timetableViewModel.maxDistance.observe(viewLifecycleOwner, FragmentObserver(13, this))

        AppUtils.observeChanges(
            timetableViewModel.totalRaceDistance,
            viewLifecycleOwner,
            ObserverDispatcher(12, this),
        )

        timetableViewModel.isLoading.observe(
            viewLifecycleOwner,
            ObserverAdapter(TimetableCallback(this, 4), 3),
        )

        timetableViewModel.participantTracks.observe(
            viewLifecycleOwner,
            ObserverAdapter(TimetableCallback(this, 5), 3),
        )

        binding.timetableFab.setViewCompositionStrategy(ViewTreeDisposal)
        binding.timetableFab.setContent { TimetableFab() }

        // setupMap suspends on map callbacks, so it runs in a coroutine from SharedHelpers.scopeOf
        // instead of blocking onViewCreated.
        SharedHelpers.scopeOf(this).launch {
            setupMap()
        }
    }

    /**
     * Both waits use suspendCancellableCoroutine. If the launching scope is cancelled before the
     * map responds, setup stops there and map and mapController stay null.
     */
    suspend fun setupMap() {
        // The continuation is handed to MapReadyResumer, which getMapAsync calls with the map.
        val mapFragment = binding.mapFragment.getFragment<SupportMapFragment>()

        val mapHandle = suspendCancellableCoroutine<MapHandle> { continuation ->
            mapFragment.getMapAsync(MapReadyResumer(continuation, 3))
        }

        // Waits until the map reports that it has finished loading.
        suspendCancellableCoroutine<Unit> { continuation ->
            mapHandle.setOnLoadedCallback(MapLoadedResumer(continuation, 3))
        }

        // The style is applied only while the fragment has a context. With a null context, the map
        // keeps its default style and setup continues.
        context?.let {
            mapHandle.setStyle(
                MapStyleOptions.loadRawResourceStyle(
                    it,
                    R.raw.map_style,
                ),
            )
        }

        mapHandle.setMarkerClickListener(SharedListener(5))

        // Listener instance; the registration below does not reference it.
        SharedListener(6)

        // Registers an info window click listener through the map delegate.
        val delegate = mapHandle.delegate
        // A RemoteException from the delegate is rethrown as the maps library's unchecked
        // RuntimeRemoteException, so it propagates out of setupMap and ends the launching
        // coroutine.
        try {
            val stub = ListenerStub("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 4)
            val parcel = delegate.obtainParcel()
            ParcelWriter.writeBinder(parcel, stub)
            delegate.transact(parcel, 32)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        mapHandle.uiSettings().setEnabled(false)
        mapHandle.uiSettings().applyGestureSettings()
        mapHandle.uiSettings().applyControlSettings()

        // Assigned only after all configuration above, and before the controller is built from the
        // same handle.
        map = mapHandle

        // openRaceTicker and openHighlightTicker are bound references, so the controller calls
        // straight into this fragment's timetableViewModel.
        mapController = MapController(
            mapHandle,
            timetableViewModel::openRaceTicker,
            timetableViewModel::openHighlightTicker,
            TimetableFragmentCallback(this, 0),
            TimetableCallback(this, 2),
        )
    }
}
