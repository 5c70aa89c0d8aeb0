/*
 * Builds the global, non-event profile screen. It shows a grid of the user's events in a
 * collapsing app bar, tab shortcuts and a play-races card. The app-bar offset drives the
 * status-bar colour, the list's top padding and whether pull-to-refresh works, and onPause
 * restores the toolbar colour. Participants are loaded, and the profile's events are observed and
 * filtered before display. Change events from both the profile and the activity-scoped main view
 * model cause reloads, and a pending-participant event refreshes the main data and then navigates.
 */
package nu.veldezo.event_core.feature.profile

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.utils.executor.g_2
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentProfileGlobalBinding
import event.ui.holders.SpacingItemDecoration
import app.event.ui2.MireRiaAdapter
import event.state.EventState
import helpers.sharedHelpers
import kotlin.math.abs
import app.main.MainViewModel
import nu.veldezo.event_core.R
import di.ProfileViewModel
import app.util5.viewBinding as createViewBinding

@AndroidEntryPoint
class GlobalProfileFragment : Hilt_GlobalProfileFragment(), AppBarLayout.OnOffsetChangedListener {
    val binding by createViewBinding(FragmentProfileGlobalBinding::bind) {}
    private val profileViewModel by viewModels<ProfileViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val dependencies by sharedHelpers()

    /**
     * Tapping an item opens the event screen with that event as its argument. The track action
     * makes the tapped event the active one through the profile view model.
     */
    private val adapter = MireRiaAdapter(
        onItemClick = { event ->
            findNavController().navigate(R.id.eventFragment, bundleOf("event" to event))
        },
        onTrackClick = { event -> profileViewModel.updateActiveEvent(event) },
        null,
    )

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Disable swipe to refresh when collapsed
        binding.swipeRefresh.isEnabled = verticalOffset >= 0
        // Fully collapsed when the offset's magnitude equals the scroll range: with a range of
        // 240, an offset of -240 lands here. If the range is 0, an offset of 0 also takes this
        // branch rather than the expanded one.
        if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            // When collapsed
            requireActivity().window.statusBarColor = requireContext().getColor(R.color.event_toolbar)
            val paddingStart = resources.getDimensionPixelSize(R.dimen.spacing_normal)
            binding.timelineContent.setPadding(0, paddingStart, 0, 0)
        } else if (verticalOffset == 0) {
            // When expanded
            requireActivity().window.statusBarColor = Color.TRANSPARENT
            // Reset padding
            binding.timelineContent.setPadding(0, 0, 0, 0)
        } else {
            // Partly collapsed: the toolbar colour is used, and the padding is reset.
            requireActivity().window.statusBarColor = requireContext().getColor(R.color.event_toolbar)
            // Reset padding
            binding.timelineContent.setPadding(0, 0, 0, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Restores the toolbar colour on the activity-wide window, so a transparent bar set while
        // expanded does not leak into the next screen.
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.event_toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        profileViewModel.trackProfileView(auth = true)

        // Add insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }

        with(binding) {
            timelineContent.layoutTransition.setAnimateParentHierarchy(false)
            appBarLayout.backgroundTintList = EventState.getEventColorStateList()
            appBarLayout.addOnOffsetChangedListener(this@GlobalProfileFragment)
            appBarLayout.setExpanded(true, false)

            swipeRefresh.setColorSchemeColors(
                g_2.n(R.attr.colorSecondaryDark, swipeRefresh)
            )
            swipeRefresh.setOnRefreshListener {
                profileViewModel.refreshData()
                swipeRefresh.isRefreshing = false
            }

            // Replace a previously added spacing decoration
            if (mireRiaRv.itemDecorationCount > 0) {
                // Only the decoration at index 0 is removed, so at most one existing decoration is
                // swapped for the new spacing one.
                mireRiaRv.removeItemDecorationAt(0)
            }
            val paddingStart = mireRiaRv.resources.getDimensionPixelSize(R.dimen.spacing_normal)
            // The gap between items is the normal spacing dimension, in pixels.
            mireRiaRv.addItemDecoration(SpacingItemDecoration(paddingStart, 2))
            mireRiaRv.adapter = adapter

            tabSettings.setOnClickListener {
                findNavController().navigate(R.id.profileSettingsFragment)
            }

            tabFriends.setOnClickListener {
                findNavController().navigate(R.id.myFriendsFragment)
            }

            tabCompare.setOnClickListener {
                findNavController().navigate(R.id.compareToMyFavouritesFragment)
            }

            tabPlus.setOnClickListener {
                // Unlike the event profile, this always opens the subscribe screen, without
                // checking for a subscription.
                findNavController().navigate(R.id.tracxPlusSubscribeFragment)
            }

            (playRacesBlock.root as CardView).setOnClickListener {
                findNavController().navigate(R.id.actionZone)
            }
        }

        profileViewModel.loadParticipants()

        // Only events that are active or where the user is a pending participant are shown. An
        // empty result clears the list.
        profileViewModel.profileEventsLiveData.observe(viewLifecycleOwner) { resource ->
            resource.doOnSuccess { data ->
                adapter.submitItems(
                    data.filter { it.isActive || it.pendingParticipant }
                )
            }
            resource.handleResourceError()
        }

        // Each participants event from the activity-scoped view model reloads this profile.
        mainViewModel.participants.doOnEvent {
            profileViewModel.refreshData()
        }
        profileViewModel.startNumberChanged.doOnEvent {
            (requireActivity() as ColorSchemeBroadcaster).colorSchemeChanged(EventState.getEventColor())
            profileViewModel.refreshData()
        }
        // The main data is refreshed before navigating, and the destination receives the event
        // wrapped in the pending participant's tagged event.
        profileViewModel.pendingParticipantEvent.doOnEvent {
            mainViewModel.refreshData()
            findNavController().navigate(GlobalProfileFragmentDirections.actionToMireRiaFragment(it.taggedEvent.event))
        }
    }
}
