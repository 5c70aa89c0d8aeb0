/*
 * Shows the selfie page of the share pager, a view-bound layout plus a map, both driven by the
 * ShareResultViewModel owned by the parent fragment. onViewCreated tints the progress bar and
 * observes participant data against the view lifecycle. It then starts setupMap in the view's
 * coroutine scope and listens for "requestKey" results on the activity's fragment manager. The map
 * property stays null until setupMap has waited for the map and its first load, and has then
 * configured it.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bindings.FragmentShareResultSelfiePageBinding
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import maplisteners.MapListeners
import mapsupport.MapHandle
import nu.veldezo.event_core.R
import app.editprofile.ui.ObserverWrapper
import app.callbacks.DelegatingCallback
import app.callbacks.SelfieHandler
import app.callbacks.ShareObserver
import app.callbacks.ShareResultViewModel
import event.state.EventState

@AndroidEntryPoint
class ScreenSlideShareResultSelfieFragment : Fragment() {

    val binding by viewBinding(FragmentShareResultSelfiePageBinding::bind, SelfieHandler(this, 0))
    /**
     * viewModel below delegates to this Lazy, so both refer to one instance.
     */
    internal val viewModelLazy = viewModels<ShareResultViewModel>({ requireParentFragment() })
    private val viewModel by viewModelLazy

    var map: MapHandle? = null

    /**
     * Inflated here because no layout id is passed to the Fragment constructor.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_share_result_selfie_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.progressBar.indeterminateTintList = EventState.getEventColorStateList()

        viewModel.participantLive.observe(
            viewLifecycleOwner,
            ObserverWrapper(SelfieHandler(this, 1), 7),
        )

        viewModel.participant.observe(
            viewLifecycleOwner,
            ShareObserver(this, 1),
        )

        // Runs in the view's lifecycle scope, so the map setup is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { setupMap(this@ScreenSlideShareResultSelfieFragment) }

        // Registering replaces any earlier "requestKey" listener on that manager, and this one is
        // removed along with the view.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestKey",
            viewLifecycleOwner,
            DelegatingCallback(1, this),
        )
    }

    companion object {
        // Waits until the map is ready and has loaded before configuring it
        suspend fun setupMap(fragment: ScreenSlideShareResultSelfieFragment) {
            val mapFragment = fragment.binding
                .map
                .getFragment<SupportMapFragment>()

            // getMapAsync hands the map to its callback, which resumes this suspension with it.
            val map = suspendCancellableCoroutine<MapHandle> { continuation ->
                mapFragment.getMapAsync { continuation.resume(it) }
            }

            // Cancellable, so the wait for the load callback ends when the scope is cancelled.
            suspendCancellableCoroutine<Unit> { continuation -> map.setOnMapLoadedCallback { continuation.resume(Unit) } }

            map.getUiSettings().applyDefaults()
            // Called after the defaults, so disabling is the last UI setting applied.
            map.getUiSettings().setEnabled(false)
            map.setOnMapClickListener(MapListeners(21))
            map.setOnMarkerClickListener(MapListeners(22))

            // Assigned only after load and configuration, so a non-null map is ready to use.
            fragment.map = map
        }
    }
}
