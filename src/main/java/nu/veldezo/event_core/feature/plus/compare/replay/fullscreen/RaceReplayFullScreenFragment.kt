/*
 * Shows the replay full screen: a map, a pager with one page per compared participant, and a
 * bottom stats sheet that holds the slider and playback controls. Playback goes through the same
 * nav-graph view model as the replay page. A fragment-scoped detail view model maps pager
 * positions to participant tags, and the selected tag is passed to the compare view model.
 * Dragging the sheet moves the map up and re-pads it, and the map follows positions while the
 * sheet is hidden. Back and close both seek playback to the slider's time before navigating up.
 */
package nu.veldezo.event_core.feature.plus.compare.replay.fullscreen

import navigation.lazyNavController
import adapters.RaceReplayPagerAdapter
import editprofile.ScreenTracker
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.camera.core.impl.utils.executor.g_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import U3.b_2
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.compare.CompareViewModel
import dagger.hilt.android.AndroidEntryPoint
import analytics.AnalyticsParams
import client.plugin.AnalyticsEvent
import fullscreen.RaceReplayDetailViewModel
import java.time.Duration
import javax.inject.Inject
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentRaceReplayFullScreenBinding
import replay.RaceReplayMapHelper
import app.replay.ReplayViewModel as RaceReplayViewModel
import nu.veldezo.event_core.feature.plus.compare.replay.observe
import app.util5.viewBinding

@AndroidEntryPoint(Fragment::class)
class RaceReplayFullScreenFragment : Hilt_RaceReplayFullScreenFragment() {

    @Inject
    lateinit var analytics: ScreenTracker

    internal val binding by viewBinding(FragmentRaceReplayFullScreenBinding::bind) { }

    private val playbackViewModel by hiltNavGraphViewModels<RaceReplayViewModel>(R.id.raceReplayGraph)
    private val detailViewModel by viewModels<RaceReplayDetailViewModel>()
    private val compareViewModel by activityViewModels<CompareViewModel>()
    private val navController by lazyNavController()

    private val mapHelper by lazy { RaceReplayMapHelper(this) }

    /**
     * Null until onViewCreated; until then the stats button does nothing and the positions
     * observer returns without moving the map.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Passes the root height and the sheet's top edge, not slideOffset; applySheetSlide
            // turns these into the map shift.
            this@RaceReplayFullScreenFragment.applySheetSlide(binding.root.height, bottomSheet.top.toFloat())
        }
    }

    private val pagerAdapter = lazy {
        RaceReplayPagerAdapter(this)
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The detail view model stores the position and maps it to a tag, which becomes the
            // selected tag on the activity-wide compare view model.
            detailViewModel.setSelectedPosition(position)
            compareViewModel.setSelectedTag(detailViewModel.getTagForPosition(position))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this fragment's lifecycle, so it handles back only while the fragment is at
        // least started. It replaces the default back handling, which is why seekToSliderValue
        // navigates itself.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            seekToSliderValue()
        }
    }

    /** The replay's playback view model, shared by the replay screens. */
    fun getViewModel(): RaceReplayViewModel = playbackViewModel

    override fun onPause() {
        super.onPause()

        // Store whether we were playing or not, and then pause it
        playbackViewModel.savedStateHandle["playing_state"] = playbackViewModel.isPlaying.value == true
        // Same key and view model as the replay page, so the playing flag carries back when that
        // page resumes; the flag is stored before pause changes isPlaying.
        playbackViewModel.pause()
    }

    override fun onResume() {
        super.onResume()

        // A missing or false flag leaves playback paused.
        if (playbackViewModel.savedStateHandle.get<Boolean>("playing_state") == true) {
            playbackViewModel.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.tracker.track(AnalyticsEvent("race_replay_detail_view", AnalyticsParams()))

        val binding = binding

        // Insets are read on the root but only the pager is padded, so its pages clear the
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.pager.updatePadding(bottom = systemBars.bottom)
            insets
        }

        binding.closeButton.apply {
            rippleColor = ColorStateList.valueOf(g_2.n(R.attr.plus_primary, this))

            setOnClickListener {
                seekToSliderValue()
            }
        }

        binding.statsButton.setOnClickListener {
            // Any state other than expanded, such as hidden or collapsed, expands the sheet, and
            // expanded hides it.
            bottomSheetBehavior?.let {
                it.state =
                    if (it.state != BottomSheetBehavior.STATE_EXPANDED)
                        BottomSheetBehavior.STATE_EXPANDED
                    else
                        BottomSheetBehavior.STATE_HIDDEN
            }
        }

        binding.mapFragment.getFragment<SupportMapFragment>().let { mapFragment ->
            mapHelper.attach(mapFragment) {
                it.setupTheme()
            }
        }

        // Stats sheet, hidden at first
        val behavior = BottomSheetBehavior.from(binding.statsSheet.sheetLayout)
        behavior.addBottomSheetCallback(bottomSheetCallback)
        // Starting hidden lets the positions observer make the map follow playback right away.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior = behavior

        binding.statsSheet.apply {
            // Only user drags seek, and toLong drops the fraction: 12.7 seeks to 12 seconds.
            // Updates from the progress observer pass fromUser as false, so they do not seek
            // again.
            controls.slider.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    playbackViewModel.setFocusedEntry(null)
                    playbackViewModel.seekTo(Duration.ofSeconds(value.toLong()))
                }
            }

            controls.buttonSkipForward.setOnClickListener {
                playbackViewModel.setFocusedEntry(null)
                playbackViewModel.seekTo(playbackViewModel.totalDuration)
            }

            controls.buttonSkipBack.setOnClickListener {
                playbackViewModel.setFocusedEntry(null)
                playbackViewModel.seekTo(Duration.ZERO)
            }

            controls.buttonPlay.setOnClickListener {
                playbackViewModel.togglePlayback()
            }
        }

        binding.pager.apply {
            setPageTransformer(U3.b_2(8))
            this.adapter = pagerAdapter.value
        }

        binding.pagerIndicator.attachToViewPager2(binding.pager)
        binding.pager.registerOnPageChangeCallback(pageChangeListener)

        // One page per compared entry, its tag the participant's id.
        playbackViewModel.selectedParticipantIds.observe(viewLifecycleOwner, Observer {
            // Participant ids become string tags, for example [42, 7] becomes ["42", "7"], and
            // these reach the pager through the tags observer below.
            detailViewModel.setTags(it.map(Long::toString))
        })

        detailViewModel.tags.observe(viewLifecycleOwner, Observer {
            // Tags and timeline are set separately on the adapter, in whatever order their
            // observers fire.
            pagerAdapter.value.tags = it
        })

        playbackViewModel.timeline.observe(viewLifecycleOwner, Observer {
            pagerAdapter.value.timeline = it
        })

        playbackViewModel.markers.observe(viewLifecycleOwner, Observer {
            mapHelper.updateMarkers(it)
        })

        playbackViewModel.positions.observe(viewLifecycleOwner, Observer {
            // Only follow the current location while the stats sheet is hidden
            if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN)
                return@Observer

            mapHelper.moveTo(it)
        })

        // Example: an end of 90 s with progress at 95 s gives valueTo 90 and value 90; with no
        // progress yet the value is 0.
        playbackViewModel.replayEnd.observe(viewLifecycleOwner, Observer {
            // The slider spans the replay, as ReplayStateCallback's case 5 sets the replay page's.
            binding.statsSheet.controls.slider.valueTo = it.seconds.toFloat()
            // The progress can come before the range, so the position is set again once the range is known.
            binding.statsSheet.controls.slider.value = minOf(it.seconds.toFloat(), playbackViewModel.progress.value?.seconds?.toFloat() ?: 0f)
        })

        // Until replayEnd arrives, valueTo keeps its initial value, and the minOf stops the Slider
        // from being given a value above it.
        playbackViewModel.progress.observe(viewLifecycleOwner, Observer {
            // Duration.seconds drops sub-second parts, so the slider moves in whole seconds; the
            // last step can pass the end, so the value is kept at or below valueTo.
            binding.statsSheet.controls.slider.value = minOf(binding.statsSheet.controls.slider.valueTo, it.seconds.toFloat())
        })

        playbackViewModel.isPlaying.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Hiding the sheet on play lets the positions observer follow the replay, and as
                // the sheet slides away the slide callback shifts the map back down.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                // Center marker on encompassing bounds when playback is stopped
                mapHelper.moveTo(playbackViewModel.encompassingBounds)
            }
        })

        playbackViewModel.selectedEntry.observe(viewLifecycleOwner, Observer {
            // The close button stays enabled whether or not an entry is selected.
            binding.closeButton.isEnabled = true
        })
    }

    /**
     * Clears focus, seeks to the slider's time, then navigates up.
     */
    fun seekToSliderValue() {
        playbackViewModel.setFocusedEntry(null)

        // This will be the timestamp since the start, in seconds
        playbackViewModel.seekTo(Duration.ofSeconds(binding.statsSheet.controls.slider.value.toLong()))

        // Navigates only after the seek, so the replay page resumes at the slider's second through
        // the shared view model.
        navController.navigateUp()
    }

    companion object {
        // Slightly adjust the map up
        fun RaceReplayFullScreenFragment.applySheetSlide(heightOffset: Int, slideOffset: Float) {
            // Half the distance from the sheet's top to the root's bottom: a root of 2000 px and a
            // top of 1400 px give 300, so the map moves up 300 px and gets 300 px of top and
            // bottom padding. A hidden sheet, with its top near 2000, gives about 0. No padding is
            // set while the helper's controller is null.
            val distanceFromReference = (heightOffset - slideOffset) / 2

            binding.mapFragment.y = 0 - distanceFromReference

            // Re-apply padding for the google maps thing to correctly center it
            mapHelper.controller?.setVerticalPadding(
                distanceFromReference.toInt(),
                distanceFromReference.toInt()
            )
        }
    }
}
