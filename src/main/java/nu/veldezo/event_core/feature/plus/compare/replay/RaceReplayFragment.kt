/*
 * Shows a race replay page with a map, a horizontal entry list, playback controls and Compose live
 * stats. Control taps and slider drags call into a replay view model scoped to the replay
 * navigation graph, and its observed state flows back into the adapter, the map helper and the
 * controls. The full-screen page gets the same nav-graph view model, so playback position and the
 * stored playing flag pass between the two pages. While the view is started, the activity-wide
 * compare view model's selectable entry set is pushed into the replay view model.
 */
package nu.veldezo.event_core.feature.plus.compare.replay

import navigation.lazyNavController
import adapters.RaceReplayEntryAdapter
import editprofile.ScreenTracker
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.utils.executor.g_2
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.slider.Slider
import app.compare.CompareViewModel
import dagger.hilt.android.AndroidEntryPoint
import decoration.RvHorizontalSpaceItemDecoration
import analytics.AnalyticsParams
import client.plugin.AnalyticsEvent
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentRaceReplayBinding
import app.replay.RaceReplayFragmentArgs
import replay.RaceReplayFragmentDirections
import replay.RaceReplayMapHelper
import app.replay.ReplayViewModel as RaceReplayViewModel
import app.replay.ReplayStateCallback
import register.listeners.ObserverAdapter
import app.util5.viewBinding

@AndroidEntryPoint(Fragment::class)
class RaceReplayFragment : Hilt_RaceReplayFragment() {

    @Inject
    lateinit var analytics: ScreenTracker

    internal val binding by viewBinding(FragmentRaceReplayBinding::bind) { }

    /**
     * Scoped to the raceReplayGraph back stack entry, so the full-screen fragment receives this
     * same instance, with its position and savedStateHandle.
     */
    private val replayViewModel by hiltNavGraphViewModels<RaceReplayViewModel>(R.id.raceReplayGraph)
    private val compareViewModel by activityViewModels<CompareViewModel>()
    val navController by lazyNavController()
    private val navArgs by navArgs<RaceReplayFragmentArgs>()

    /** The replay's navigation arguments, read when first used. */
    val participantArgs = navArgs<RaceReplayFragmentArgs>()
    /**
     * Built with the fragment at construction; it only gets a map once attach is called in
     * onViewCreated.
     */
    private val mapHelper = RaceReplayMapHelper(this)

    /**
     * Lazy so the activity view model is first read in onViewCreated, once the fragment is
     * attached; the timeline observer later reuses the same instance.
     */
    private val adapter = lazy {
        RaceReplayEntryAdapter(compareViewModel)
    }

    /** The replay's playback view model, shared by the replay screens. */
    fun getViewModel(): RaceReplayViewModel = replayViewModel

    override fun onPause() {
        super.onPause()

        // Store whether we were playing or not, and then pause it
        replayViewModel.savedStateHandle["playing_state"] = replayViewModel.isPlaying.value == true
        // The flag is stored before pause changes isPlaying, and a null isPlaying counts as false.
        // The full-screen page reads the same key in its onResume, so playback that was running
        // continues there.
        replayViewModel.pause()
    }

    override fun onResume() {
        super.onResume()

        // Only an explicit true resumes; a missing key, as on the first resume, gives null and
        // leaves playback paused.
        if (replayViewModel.savedStateHandle.get<Boolean>("playing_state") == true) {
            replayViewModel.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.tracker.track(AnalyticsEvent("race_replay_view", AnalyticsParams()))

        val binding = binding

        // Pads the scroll view by the system bar height so its end clears the navigation bar; the
        // insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { scrollView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            scrollView.updatePadding(bottom = systemBars.bottom)
            insets
        }

        binding.mapFragment.getFragment<SupportMapFragment>().let { mapFragment ->
            mapHelper.attach(mapFragment) {
                it.setupTheme()
            }
        }

        binding.fullScreenButton.apply {
            rippleColor = ColorStateList.valueOf(g_2.n(R.attr.plus_primary, this))

            setOnClickListener {
                navController.navigate(RaceReplayFragmentDirections.toRaceReplayFullScreenFragment())
            }
        }

        binding.entryList.apply {
            addItemDecoration(RvHorizontalSpaceItemDecoration(R.dimen.spacing_normal))
            // Qualified with the fragment so it reads the fragment's lazy adapter, not the
            // RecyclerView's own adapter property that this apply block would otherwise resolve
            // to.
            adapter = this@RaceReplayFragment.adapter.value
        }

        binding.compareButton.setOnClickListener {
            navController.navigate(RaceReplayFragmentDirections.toCompareSheetFragment())
        }

        binding.controls.apply {
            // Playback pauses while a finger is on the slider, and play is called on release
            // whatever the state was before the touch.
            slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    replayViewModel.pause()
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    replayViewModel.play()
                }
            })

            // Only user drags clear the focused entry; programmatic value changes pass fromUser as
            // false.
            slider.addOnChangeListener { _, _, fromUser ->
                if (fromUser)
                    replayViewModel.setFocusedEntry(null)
            }
            // A drag seeks to the slider's time.
            slider.addOnChangeListener(app.replay.ReplaySliderListener(0, this@RaceReplayFragment).asSliderListener())

            // Both skip buttons first clear the focused entry, as a slider drag does, then seek to
            // one end: totalDuration or zero.
            buttonSkipForward.setOnClickListener {
                replayViewModel.setFocusedEntry(null)
                replayViewModel.seekTo(replayViewModel.totalDuration)
            }

            buttonSkipBack.setOnClickListener {
                replayViewModel.setFocusedEntry(null)
                replayViewModel.seekTo(Duration.ZERO)
            }

            buttonPlay.setOnClickListener {
                replayViewModel.togglePlayback()
            }

            // Slower, play or pause, faster (with their analytics events).
            speedDownButton.setOnClickListener(app.replay.ReplayControlClickListener(this@RaceReplayFragment, 2))
            playButton.setOnClickListener(app.replay.ReplayControlClickListener(this@RaceReplayFragment, 3))
            speedUpButton.setOnClickListener(app.replay.ReplayControlClickListener(this@RaceReplayFragment, 4))
        }

        binding.liveStats.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches, so it lives exactly as long as this view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                RaceReplayLiveStats(compareViewModel, replayViewModel, navArgs.initialTag)
            }
        }

        replayViewModel.timeline.observe(viewLifecycleOwner, Observer {
            adapter.value.items = it
        })

        replayViewModel.markers.observe(viewLifecycleOwner, Observer {
            mapHelper.updateMarkers(it)
        })

        replayViewModel.positions.observe(viewLifecycleOwner, Observer {
            // Center marker on encompassing bounds if playback is stopped
            if (replayViewModel.isPlaying.value == false)
                // A null isPlaying is not false, so the map does not move before the playing state
                // is known.
                mapHelper.moveTo(replayViewModel.encompassingBounds)
        })

        replayViewModel.isPlaying.observe(viewLifecycleOwner, Observer {
            // Center marker on encompassing bounds when playback is stopped
            if (!it)
                // Fires on every false value, including the first one delivered on observe, so a
                // page that opens paused starts centred on the bounds.
                mapHelper.moveTo(replayViewModel.encompassingBounds)
        })

        replayViewModel.selectedEntry.observe(viewLifecycleOwner, Observer {
            // Full screen can be opened only while an entry is selected.
            binding.fullScreenButton.isEnabled = it != null
        })

        // The play button, the speed labels, the slider's range, its position and the current time (the map's race and
        // markers come through mapHelper and the markers observer above). The range comes before the position.
        replayViewModel.isPlayingLiveData.observe(viewLifecycleOwner, ObserverAdapter(ReplayStateCallback(this, 0), 2))
        replayViewModel.zoomStateLiveData.observe(viewLifecycleOwner, ObserverAdapter(ReplayStateCallback(this, 1), 2))
        replayViewModel.replayEnd.observe(viewLifecycleOwner, ObserverAdapter(ReplayStateCallback(this, 5), 2))
        replayViewModel.progressSeconds.observe(viewLifecycleOwner, ObserverAdapter(ReplayStateCallback(this, 6), 2))
        replayViewModel.currentTimeLiveData.observe(viewLifecycleOwner, ObserverAdapter(ReplayStateCallback(this, 7), 2))

        // EntrySet collector
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts when it is started
            // again; the StateFlow then re-emits its current value, so setEntrySet can get the
            // same set more than once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                compareViewModel.selectableEntrySet.collect {
                    replayViewModel.setEntrySet(it)
                }
            }
        }
    }
}

/** Observes a state flow like LiveData: [observer] gets its values while [owner] is at least started. */
fun <T> StateFlow<T>.observe(owner: LifecycleOwner, observer: Observer<in T>) {
    // Each call makes a new LiveData, so each call starts its own collection of the flow; the
    // observer is removed when the owner is destroyed.
    asLiveData().observe(owner, observer)
}
