/*
 * Hosts an event's timeline screen: a collapsing app bar header, a section list, an updates list
 * and a Compose area, fed by an EventDetailViewModel scoped to this fragment and a MainViewModel
 * shared with the activity. onCreate starts an event fetch when the shared EventState holds a
 * different event. onViewCreated binds the views, registers observers on both view models and then
 * launches loadTimeline. onResume either records this event's welcome and triggers it, or checks
 * onboarding parts. App bar scrolling drives the status bar color and whether swipe-to-refresh
 * works, and enableRaceUpdates cancels the view model's scope, pops timeline destinations and
 * stores a preference.
 */
package nu.veldezo.event_core.feature.timeline

import client.plugin.AnalyticsEvent
import analyticsparams.AnalyticsDefaults
import analytics.AnalyticsParams
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import channel.ChannelCallback
import chat.ChatMessageService
import app.dispatch2.ViewClickListener
import closechannel.ChannelDismissListener
import com.google.android.gms.internal.measurement.N1
import com.google.android.material.appbar.AppBarLayout
import com.garvizo.close.channel.sdk.CloseChannelController
import config.ConfigBridge
import dagger.hilt.android.AndroidEntryPoint
import app.shortcuts.ListItemSpacingDecoration
import delegates.fragmentValue
import features.setVisibleForFeatures
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import register.listeners.ObserverAdapter
import app.main.MainViewModel
import navigation.UpdateCoordinator
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import nu.veldezo.event_core.global.Feature
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusActivity
import app.editprofile.ui.FragmentObserver
import app.prefs.AppPreferences
import app.callbacks.DelegatingCallback
import app.event.lambdas.DispatchLambda
import app.event.ui.ScrollToTopListener
import timeline2.TimelineAdapter as TimelineSectionAdapter
import event.state.EventState
import timeline.AppBarOutlineProvider
import timeline.EventDetailViewModel
import timeline.TimelineAdapter
import timeline.TimelineCallbacks
import timeline.TimelineClickHandler
import timeline.TimelineContent
import timeline.TimelineAdapter2 as TimelineListAdapter
import app.util5.putPreference
import util.trigger
import app.util5.viewBinding

@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment(), AppBarLayout.OnOffsetChangedListener {

    @Inject
    lateinit var configBridge: ConfigBridge

    /**
     * Resolved from the fragment's view, so it is only usable while the view exists; every view
     * access in this class goes through it, including onOffsetChanged.
     */
    val binding by viewBinding(
        FragmentTimelineBinding::bind,
        TimelineCallbacks(
                this@TimelineFragment,
                9,
            ),
    )

    /**
     * Scoped to this fragment, so each timeline screen has its own; its eventId is the key that
     * onCreate and onResume compare against.
     */
    val timelineViewModel by viewModels<EventDetailViewModel>()

    /** The timeline's view model, under the name the shared observers read it. */
    val viewModel get() = timelineViewModel
    /**
     * Scoped to the activity, so its state is shared with the activity's other fragments; used
     * here for onboarding parts, routes and its events stream.
     */
    private val onboardingViewModel by activityViewModels<MainViewModel>()
    val updateCoordinator by fragmentValue<UpdateCoordinator>()

    /**
     * Feature.PROFILE.isEnabled is read once, when the fragment is constructed, so a later change
     * to the flag does not reach this adapter.
     */
    val headerAdapter = TimelineAdapter(
        this@TimelineFragment,
        Feature.PROFILE.isEnabled,
        TimelineCallbacks(
                this@TimelineFragment,
                3,
            ),
        TimelineClickHandler(
                this@TimelineFragment,
                1,
            ),
        TimelineClickHandler(
                this@TimelineFragment,
                2,
            ),
    )

    val adapter = TimelineSectionAdapter(
        this@TimelineFragment,
        TimelineCallbacks(
                this@TimelineFragment,
                7,
            ),
    )

    /** The list of updates, under the name the shared observers fill it by. */
    val updatesAdapter get() = listAdapter

    /**
     * Attached to timelineList in onViewCreated; the last two arguments let its items open the
     * close channel or the signup activity through this fragment.
     */
    val listAdapter = TimelineListAdapter(
        TimelineCallbacks(
                this@TimelineFragment,
                4,
            ),
        TimelineCallbacks(
                this@TimelineFragment,
                5,
            ),
        TimelineClickHandler(
                this@TimelineFragment,
                3,
            ),
        TimelineClickHandler(
                this@TimelineFragment,
                4,
            ),
        TimelineCallbacks(
                this@TimelineFragment,
                6,
            ),
        TimelineClickHandler(
                this@TimelineFragment,
                5,
            ),
        this::openLastCloseChannel,
        this::navigateToTracxPlusSignupScreen,
    )

    /**
     * Destinations reachable from the timeline; enableRaceUpdates checks each one and pops the
     * back stack once for each one it finds there.
     */
    private val itemIds = listOf(
        R.id.action_timeline_to_registration,
        R.id.action_timeline_to_start_list,
        R.id.action_timeline_to_tracker,
        R.id.action_timeline_to_live_leaderboard,
        R.id.action_timeline_to_navigation,
        R.id.action_timeline_to_medal,
    )

    private val lazyEventState = lazy(TimelineClickHandler(this@TimelineFragment, 6))

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // AppBarLayout offsets run from 0 down to minus the scroll range, so swipe-to-refresh
        // works only while the bar is fully expanded.
        binding.swipeRefresh.isEnabled = verticalOffset >= 0

        // Example with totalScrollRange 300: offset -300 is fully collapsed and takes the dark
        // color, 0 makes the status bar transparent over the header, and any offset between, such
        // as -120, also takes the dark color.
        if (abs(verticalOffset) >= appBarLayout?.totalScrollRange!!) {
            requireActivity().window.statusBarColor = requireContext().getColor(R.color.colorPrimaryDark)
        } else {
            if (verticalOffset == 0) {
                requireActivity().window.statusBarColor = Color.TRANSPARENT
            } else {
                requireActivity().window.statusBarColor = requireContext().getColor(R.color.colorPrimaryDark)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so the listener is in place before another screen sends the
        // selfie_removed result back.
        setFragmentResultListener(
            "selfie_removed",
            DispatchLambda(9, this@TimelineFragment)::invoke,
        )

        // Fetches only when the shared event state holds a different event. The fetch runs in the
        // fragment's scope, so onCreate does not wait for it.
        if (EventState.eventFlow.value?.id != timelineViewModel.eventId) {
            lifecycleScope.launch {
                timelineViewModel.fetchEvent()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen restores the dark status bar, since onOffsetChanged may have left it
        // transparent.
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.colorPrimaryDark)
    }

    override fun onResume() {
        super.onResume()

        // The ids are stored as one semicolon-joined string; the list is copied as mutable so this
        // event's id can be added before writing it back.
        val welcomeShown =
            AppPreferences.getWelcomeShown().toMutableList()

        // Show the user the welcome screen for this event if it hasn't been shown before
        if (!welcomeShown.contains(timelineViewModel.eventId)) {
            // The id is saved before the trigger fires, so the welcome is shown at most once per
            // event id, even when the screen resumes again.
            welcomeShown.add(timelineViewModel.eventId)
            AppPreferences.defaultPreferences.edit {
                putPreference("welcome_shown" to welcomeShown.joinToString(separator = ";"))
            }

            timelineViewModel.showWelcomeEvent.trigger()
            // Returning skips the onboarding check on the resume that shows the welcome; that
            // check runs on the next resume instead.
            return
        }

        // Passes the activity-scoped model's showOnboardingPart, so any onboarding parts the check
        // finds are shown through MainViewModel.
        timelineViewModel.checkOnboardingParts(
            TimelineClickHandler(this@TimelineFragment, 0),
            onboardingViewModel::showOnboardingPart,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracked on every view creation, including when the view is rebuilt after coming back
        // from the back stack.
        timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_view", AnalyticsParams()))

        // Passing null removes any inset listener on the collapsing toolbar, so it falls back to
        // the default inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.collapsingToolbar,
            null,
        )

        binding.headerContainer.layoutTransition.setAnimateParentHierarchy(false)

        binding.composeView.apply {
            // The composition is disposed with the view tree's lifecycle, so it is torn down and
            // rebuilt together with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TimelineContent(this@TimelineFragment)
            }
        }

        binding.headerImage.apply {
            imageTintList = EventState.eventColorStateList
        }

        binding.eventButton.setOnClickListener(
            ViewClickListener(
                9,
                this@TimelineFragment,
            ),
        )
        binding.swipeRefresh.setOnRefreshListener(DelegatingCallback(9, this@TimelineFragment))
        // The fragment listens to its own app bar; from here on, onOffsetChanged decides
        // swipe-to-refresh and the status bar color.
        binding.appBar.addOnOffsetChangedListener(this@TimelineFragment)

        binding.appBar.apply {
            // Clipping to the outline makes the shape from AppBarOutlineProvider cut what the bar
            // draws.
            clipToOutline = true
            outlineProvider = AppBarOutlineProvider(this, 0)
        }

        // Again as the event arrives: onCreate's fetch may still run, and the features are the event's.
        EventState.eventFlow.observe(viewLifecycleOwner) {
            // Runs for every event the flow emits, so liveTrackingView follows the LIVE_TRACKING
            // feature of the event currently held.
            setVisibleForFeatures(
                binding.liveTrackingView,
                arrayOf(Feature.LIVE_TRACKING),
                true,
                TimelineCallbacks(this@TimelineFragment, 8),
            )
        }

        binding.sectionList.adapter = adapter

        binding.timelineList.apply {
            addItemDecoration(ListItemSpacingDecoration(1, this))
            setOnScrollChangeListener(ScrollToTopListener(this@TimelineFragment, 2))
            adapter = listAdapter
        }

        // observeRoutes is called with a fresh ChatMessageService on every view creation, not just
        // once per fragment.
        this@TimelineFragment.onboardingViewModel.observeRoutes(ChatMessageService(requireContext()))

        // Every observer below is bound to viewLifecycleOwner, so it stops when the view is
        // destroyed and is registered again when the view is recreated.
        this@TimelineFragment.onboardingViewModel.run {
            events.observe(
                viewLifecycleOwner,
                ObserverAdapter(TimelineCallbacks(this@TimelineFragment, 10), 1),
            )
        }
        this@TimelineFragment.timelineViewModel.run {
            raceUpdatesFlow.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    TimelineCallbacks(this@TimelineFragment, 11),
                    1,
                ),
            )

            eventTimelineLive.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    TimelineCallbacks(this@TimelineFragment, 12),
                    1,
                ),
            )

            refreshEventState.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    TimelineCallbacks(this@TimelineFragment, 13),
                    1,
                ),
            )

            eventDetailsLive.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    TimelineCallbacks(this@TimelineFragment, 0),
                    1,
                ),
            )

            participantsLive.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    TimelineCallbacks(this@TimelineFragment, 1),
                    1,
                ),
            )

            eventTitle.observe(viewLifecycleOwner, FragmentObserver(12, this@TimelineFragment))

            participantsState.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    TimelineCallbacks(this@TimelineFragment, 2),
                    1,
                ),
            )
        }

        // Launched only after every observer is in place; the coroutine uses the fragment's
        // lifecycle scope, not the view's, so it can outlive a destroyed view.
        this@TimelineFragment.lifecycleScope.launch {
            timelineViewModel.loadTimeline()
        }
    }

    /** The navigation of the screen's host. */
    val navController: androidx.navigation.NavController
        get() = androidx.navigation.fragment.NavHostFragment.findNavController(this)

    fun openCloseChannel() {
        // Uses the controller instance for the whole application, then opens its messages view
        // over the current activity.
        val channelController = CloseChannelController.getInstance(
                requireActivity().application,
            )
        channelController.openChannelMessagesView(
            requireActivity(),
            null,
            ChannelCallback(8),
            ChannelDismissListener(21),
        )
    }

    fun enableRaceUpdates() {
        timelineViewModel
            .analytics
            .tracker
            .track(AnalyticsEvent("timeline_click_event_switch", AnalyticsDefaults))
        // Cancelling viewModelScope stops every coroutine the timeline view model started there,
        // and later launches in that scope do not run.
        timelineViewModel.viewModelScope.cancel()

        with(updateCoordinator) {
            // popBackStack is not told which destination to remove: with two listed destinations
            // on the stack, it simply pops twice.
            itemIds.forEach {
                if (isOnBackStack(it)) {
                    popBackStack()
                }
            }
        }

        // Stored as a boolean under event_race_updates in the default preferences, before the
        // final call runs.
        AppPreferences.defaultPreferences.edit {
            putPreference("event_race_updates" to true)
        }

        N1.r(configBridge.raceUpdatesActionId, updateCoordinator)
    }

    /**
     * Handed to listAdapter as a method reference; it only forwards to openCloseChannel.
     */
    private fun openLastCloseChannel() {
        openCloseChannel()
    }

    private fun navigateToTracxPlusSignupScreen() {
        // An explicit intent started from the hosting activity, so the timeline stays beneath the
        // signup screen.
        requireActivity().startActivity(
            Intent(
                requireContext(),
                TracxPlusActivity::class.java,
            ),
        )
    }
}
