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

/**
 * Bottom sheet containing event detail information
 */
@AndroidEntryPoint
class EventDetailBottomSheetFragment : Hilt_EventDetailBottomSheetFragment() {

    @Inject
    lateinit var configBridge: ConfigBridge

    private var googleMap: d_2? = null

    val binding by viewBinding(FragmentEventDetailBottomSheetBinding::bind) { }
    private val viewModel by viewModels<EventDetailViewModel>()
    private val sharedViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()
    private val args by navArgs<EventDetailBottomSheetFragmentArgs>()

    /**
     * Both adapters are built with the fragment, before any view exists, and are attached to the
     * recyclers in onViewCreated.
     */
    private val participantsAdapter = ParticipantsAdapter(viewLifecycleOwner = this, mapView = true)
    private val eventRelatedAdapter = SeparatorItemAdapter(SeparatorItemAdapter.DIFF_CALLBACK)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as com.google.android.material.bottomsheet.BottomSheetDialog
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event id comes from the navigation arguments and is set in onCreate, before the
        // observers in onViewCreated are registered.
        viewModel.eventId.value = args.focusedEventId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With this off, layout changes inside contentLayout animate on their own without also
        // animating the parent views that hold it.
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
        viewModel.description.observe(viewLifecycleOwner) { }
        viewModel.descriptionCollapsed.observe(viewLifecycleOwner) { }
        viewModel.userLocation.observe(viewLifecycleOwner) { }
        viewModel.participants.observe(viewLifecycleOwner) { }

        // Map setup suspends until the map has loaded, so it runs in a coroutine instead of
        // holding up view creation.
        lifecycleScope.launch { initMap() }
    }

    private suspend fun initMap() {
        val options = GoogleMapOptions()
        options.liteMode(true)
        val mapFragment = SupportMapFragment.newInstance(options)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(binding.mapContainer.id, mapFragment, null)
        transaction.commit()

        // Wait until the map is ready and has finished loading
        val map = suspendCancellableCoroutine<d_2> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        suspendCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        context?.let {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, 2131952113))
        }

        map.isMyLocationEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.setOnMapClickListener { }

        // googleMap stays null until the map has loaded and been configured.
        googleMap = map
    }

    private fun onClick(click: Click) {

    }

    private enum class Click {
        NAVIGATE, SHOW_MORE, GO_TO_EVENT
    }

    /**
     * Fades the text out, animates its height to newHeight, then fades it back in. Each stage
     * lasts 200 ms, so the whole change takes 600 ms.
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
                    // maxLines changes only once the height animation has ended, while alpha is
                    // still 0, so the jump in line count is never seen.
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
