/*
 * Builds the signed-in profile screen for an event. It shows a timeline in a collapsing app bar,
 * tab shortcuts to other destinations and pull-to-refresh. The fragment listens to its own app
 * bar, switching the status-bar colour and the timeline's top padding as the bar collapses or
 * expands. onPause puts the toolbar colour back. ProfileViewModel supplies the timeline through
 * LiveData. It also sends one-off events for start-number changes, active-event changes and
 * toasts. The two change events recolour the host activity and trigger a reload.
 */
package nu.veldezo.event_core.feature.profile

import app.editprofile.ui.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentProfileEventBinding
import event.state.EventState
import helpers.sharedHelpers
import javax.inject.Inject
import kotlin.math.abs
import nu.veldezo.event_core.R
import nu.veldezo.event_core.global.Feature
import di.ProfileViewModel
import timeline.TimelineAdapter2 as TimelineAdapter
import app.util5.viewBinding as createViewBinding

@AndroidEntryPoint
class EventProfileFragment : Hilt_EventProfileFragment(), AppBarLayout.OnOffsetChangedListener {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    val binding by createViewBinding(FragmentProfileEventBinding::bind) {
        activity?.onBackPressed()
    }
    val viewModel by viewModels<ProfileViewModel>()

    /** The screen's navigation controller, looked up when first used (the click hub navigates with it). */
    val navController = lazy { findNavController() }
    private val dependencies by sharedHelpers()

    /** Whether the profile is only previewed (its owner's actions hidden), as the arguments say. */
    val isPreview: Boolean
        get() = arguments?.getBoolean("isPreview") == true

    /**
     * Read once, when the fragment is constructed, from the two feature flags: it is true only
     * with ROUTE enabled and LIVE_TRACKING disabled.
     */
    private val showRoute = Feature.ROUTE.isEnabled && !Feature.LIVE_TRACKING.isEnabled

    /**
     * Arguments are positional: the first callback opens the start-list friends screen with event
     * set to true, the second opens my friends, and the remaining slots get null or empty lambdas.
     */
    private val adapter = TimelineAdapter(
        {
            findNavController().navigate(
                R.id.startListFriendsFragment,
                bundleOf("event" to true)
            )
        },
        {
            findNavController().navigate(R.id.myFriendsFragment)
        },
        null,
        null,
        {},
        {},
        {},
        {},
    )

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Disable swipe to refresh when collapsed
        binding.swipeRefresh.isEnabled = verticalOffset >= 0
        // The offset is 0 when fully expanded and grows negative as the bar collapses. With
        // totalScrollRange 300, an offset of -300 lands here, while -120 falls to the last branch.
        if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            // When collapsed
            requireActivity().window.statusBarColor =
                requireContext().getColor(R.color.event_toolbar)
            // When fully collapsed, the timeline gets the normal spacing as top padding.
            val paddingStart = resources.getDimensionPixelSize(R.dimen.spacing_normal)
            binding.timelineContent.setPadding(0, paddingStart, 0, 0)
        } else if (verticalOffset == 0) {
            // When expanded
            requireActivity().window.statusBarColor = Color.TRANSPARENT
            // Reset padding
            binding.timelineContent.setPadding(0, 0, 0, 0)
        } else {
            // Partly collapsed: the toolbar colour is used, as in the collapsed case, but without
            // the extra padding.
            requireActivity().window.statusBarColor =
                requireContext().getColor(R.color.event_toolbar)
            // Reset padding
            binding.timelineContent.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The window is shared by the whole activity, so without this the transparent status bar set
     * while expanded would carry over to the next screen.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.event_toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.trackProfileView(auth = true)

        // Add insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }

        with(binding) {
            timelineContent.layoutTransition.setAnimateParentHierarchy(false)
            tabSettingsIcon.imageTintList = EventState.getEventColorStateList()
            appBarLayout.backgroundTintList = EventState.getEventColorStateList()
            appBarLayout.addOnOffsetChangedListener(this@EventProfileFragment)
            // Starts expanded with no animation, so the first offset callback reports 0 and takes
            // the expanded branch.
            appBarLayout.setExpanded(true, false)

            tabSettings.setOnClickListener {
                findNavController().navigate(R.id.profileSettingsFragment)
            }
            tabFriends.setOnClickListener {
                findNavController().navigate(R.id.myFriendsFragment)
            }
            tabRouteSettings.setOnClickListener {
                findNavController().navigate(R.id.eventSettingsFragment)
            }
            tabCompare.setOnClickListener {
                findNavController().navigate(R.id.compareToMyFavouritesFragment)
            }
            tabPlus.setOnClickListener {
                // Subscribers go straight to the compare screen, and everyone else goes to the
                // subscribe screen.
                if (dependencies.appHelpers.hasPlusSubscription()) {
                    findNavController().navigate(R.id.compareToTracxFragment)
                } else {
                    findNavController().navigate(R.id.tracxPlusSubscribeFragment)
                }
            }
            tabHelp.setOnClickListener {
                findNavController().navigate(R.id.helpFragment)
            }
            tabAccount.setOnClickListener {
                findNavController().navigate(R.id.accountFragment)
            }
            timeline.adapter = adapter
            swipeRefresh.setOnRefreshListener {
                viewModel.refreshData()
                // The spinner is cleared at once, without waiting for refreshData to finish.
                swipeRefresh.isRefreshing = false
            }
        }

        // Bound to the view lifecycle, so submissions stop once the view is destroyed. Errors go
        // to handleResourceError whether or not the success block ran.
        viewModel.timelineLiveData.observe(viewLifecycleOwner) { resource ->
            resource.doOnSuccess { data ->
                adapter.submitItems(data)
            }
            resource.handleResourceError()
        }
        // The cast requires the host activity to implement ColorSchemeBroadcaster, otherwise it
        // throws ClassCastException. The new event colour is broadcast before the reload.
        viewModel.startNumberChanged.doOnEvent {
            (requireActivity() as ColorSchemeBroadcaster).colorSchemeChanged(EventState.getEventColor())
            viewModel.refreshData()
        }
        viewModel.activeEventChanged.doOnEvent {
            (requireActivity() as ColorSchemeBroadcaster).colorSchemeChanged(EventState.getEventColor())
            viewModel.refreshData()
        }
        // Each toast event is passed to handleErrorResponse.
        viewModel.toastEvents.doOnEvent {
            handleErrorResponse(it)
        }
    }
}
