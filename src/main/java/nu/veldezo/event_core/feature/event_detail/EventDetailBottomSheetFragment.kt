/*
 * Shows one event's details in a bottom sheet dialog that opens fully expanded, loading the event
 * whose id comes from the navigation arguments. onCreate hands that id to the view model before
 * any view exists. onViewCreated routes button taps through onClick, attaches the two adapters and
 * observes the view model's LiveData. The map is built in a view-scoped coroutine: initMap adds a
 * lite-mode map fragment, suspends until the map is ready and loaded, styles it, stores it in
 * googleMap and only then observes races a second time. fadeAndResize chains a fade-out, a height
 * change and a fade-in on a text view.
 */
package nu.veldezo.event_core.feature.event_detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import config.ConfigBridge
import dagger.hilt.android.AndroidEntryPoint
import app.shortcuts.ListItemSpacingDecoration
import com.google.android.gms.maps.GoogleMap as d_2
import com.google.android.gms.maps.model.MapStyleOptions
import eventdetail.EventDetailBottomSheetFragmentArgs
import eventdetail.SeparatorItemAdapter
import navigation.lazyNavController
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.main.MainViewModel
import nu.veldezo.event_core.databinding.FragmentEventDetailBottomSheetBinding
import app.event.ui.ParticipantsAdapter
import app.util5.viewBinding
import app.editprofile.ui.FragmentObserver
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Observer
import app.eventdetail.EventDetailClickHandler
import app.eventdetail.EventDetailObserver
import app.eventdetail.ExpandableTextClickListener
import nu.veldezo.event_core.R

/**
 * Bottom sheet containing event detail information
 */
@AndroidEntryPoint
class EventDetailBottomSheetFragment : Hilt_EventDetailBottomSheetFragment() {

    @Inject
    lateinit var configBridge: ConfigBridge

    /**
     * Stays null until initMap has finished its waits and setup, so anything reading it earlier
     * must allow for null.
     */
    internal var googleMap: d_2? = null

    val binding by viewBinding(FragmentEventDetailBottomSheetBinding::bind) { EventDetailObserver(this, 4)(it) }
    internal val viewModel by viewModels<EventDetailViewModel>()
    /**
     * Activity-scoped, so the same instance is seen by other fragments of the hosting activity.
     */
    internal val sharedViewModel by activityViewModels<MainViewModel>()
    internal val navController by lazyNavController()
    internal val args by navArgs<EventDetailBottomSheetFragmentArgs>()

    /**
     * Built when the fragment is constructed, with the fragment itself as lifecycle owner rather
     * than its view lifecycle owner.
     */
    internal val participantsAdapter = ParticipantsAdapter(viewLifecycleOwner = this, mapView = true)
    internal val eventRelatedAdapter = SeparatorItemAdapter(SeparatorItemAdapter.DIFF_CALLBACK)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as com.google.android.material.bottomsheet.BottomSheetDialog
        // With skipCollapsed the sheet never rests collapsed: it opens expanded, and dragging it
        // down hides it directly.
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the observers registered there already see this event id.
        viewModel.eventId.value = args.focusedEventId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps layout transitions inside contentLayout from also animating its parents, so size
        // changes here don't animate the whole sheet.
        binding.contentLayout.layoutTransition.setAnimateParentHierarchy(false)

        binding.navigateButton.setOnClickListener {
            onClick(Click.NAVIGATE)
        }

        binding.showMoreButton.setOnClickListener {
            onClick(Click.SHOW_MORE)
        }

        binding.participantsRecycler.adapter = participantsAdapter

        binding.relatedRecycler.adapter = eventRelatedAdapter
        binding.relatedRecycler.addItemDecoration(ListItemSpacingDecoration(this))

        binding.goToEventButton.setOnClickListener {
            onClick(Click.GO_TO_EVENT)
        }

        viewModel.eventDetail.observe(viewLifecycleOwner, FragmentObserver(22, this))
        // A description shows three lines at first; show more opens the rest.
        viewModel.description.observe(viewLifecycleOwner) { binding.descriptionText.maxLines = 3 }
        viewModel.descriptionCollapsed.observe(viewLifecycleOwner) {
            // A true value shows the "more" label; false or null shows the "less" label.
            binding.showMoreButton.setText(if (it == true) R.string.event_detail_description_more else R.string.event_detail_description_less)
        }
        viewModel.userLocation.observe(viewLifecycleOwner) { }
        viewModel.participants.observe(viewLifecycleOwner, Observer(EventDetailObserver(this, 1)))
        viewModel.races.observe(viewLifecycleOwner, Observer(EventDetailObserver(this, 2)))

        // Tied to the view lifecycle, so the suspended waits in initMap are cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { initMap() }
    }

    private suspend fun initMap() {
        val options = GoogleMapOptions()
        // Lite mode draws the map as a static image instead of an interactive map.
        options.liteMode(true)
        val mapFragment = SupportMapFragment.newInstance(options)
        val transaction = childFragmentManager.beginTransaction()
        // Replace removes any fragment already in mapContainer, so a recreated view does not stack
        // a second map.
        transaction.replace(binding.mapContainer.id, mapFragment, null)
        transaction.commit()

        // Wait until the map is ready and has finished loading
        val map = suspendCancellableCoroutine<d_2> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        // Context is null once the fragment is detached; the style is then skipped and the
        // remaining setup still runs.
        context?.let {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, 2131952113))
        }

        map.isMyLocationEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        // The empty listener takes over the map's own tap handling, so a tap on the map does
        // nothing.
        map.setOnMapClickListener { }

        // Assigned only after both waits; if the coroutine is cancelled first, this line never
        // runs and googleMap stays null.
        googleMap = map
        // The races' starts are marked once the map can take markers.
        viewModel.races.observe(viewLifecycleOwner, Observer(EventDetailObserver(this, 3)))
    }

    private fun onClick(click: Click) {
        when (click) {
            // Directions to the event's place, as the route and tracking maps give them for a point.
            Click.NAVIGATE -> viewModel.event.value?.latLng?.let {
                // Reached only when the current event has a latLng; otherwise the tap does
                // nothing. For 52.37, 4.89 the URI ends in destination=52.37,4.89.
                val uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${it.latitude},${it.longitude}")
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    // Any exception while starting the activity, such as no app handling the
                    // intent, shows this toast instead of crashing.
                    Toast.makeText(requireContext(), R.string.no_directions_app, Toast.LENGTH_SHORT).show()
                }
            }
            // Passes the description's current line count, read at the moment of the tap.
            Click.SHOW_MORE -> ExpandableTextClickListener(binding.descriptionText, binding.descriptionText.lineCount, this).onClick(binding.showMoreButton)
            Click.GO_TO_EVENT -> EventDetailClickHandler(this, 2).onClick(binding.goToEventButton)
        }
    }

    /**
     * Button actions dispatched by onClick, one per button set up in onViewCreated.
     */
    private enum class Click {
        NAVIGATE, SHOW_MORE, GO_TO_EVENT
    }

    /**
     * Runs three 200 ms animations one after another, 600 ms in all: fade to transparent, animate
     * the height from its current value to newHeight, then fade back in.
     */
    fun fadeAndResize(
        view: TextView,
        maxLines: Int,
        newHeight: Int
    ) {
        val duration = 200L

        // Alpha Out
        val alphaOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f).apply {
            this.duration = duration
        }

        // Resize
        val resizeAnimator = ObjectAnimator.ofInt(view, "height", newHeight).apply {
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The line limit is applied only after the height animation ends, while the
                    // view is still transparent, so the text doesn't reflow during the resize.
                    view.maxLines = maxLines
                }
            })
        }

        // Alpha In
        val alphaInAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f).apply {
            this.duration = duration
        }

        // Combine animations
        AnimatorSet().apply {
            playSequentially(alphaOutAnimator, resizeAnimator, alphaInAnimator)
            start()
        }
    }
}
