/*
 * Lists the participants being followed and lets the user unfollow one by swiping its row, refresh
 * by pulling, or add someone by entry or QR scan. Data comes from FollowingViewModel, while row
 * taps go to the activity-scoped MainViewModel, which other screens in the same activity can
 * observe. The add and scan actions, in the toolbar and in the empty state, are visible only while
 * an event exists. Each of them sends an analytics event before it navigates.
 */
package nu.veldezo.event_core.feature.following

import client.plugin.AnalyticsEvent
import analytics.AnalyticsParams
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.N1
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFollowingBinding
import event.state.EventState
import kotlinx.coroutines.launch
import app.main.MainViewModel
import navigation.lazyNavController as findNavController
import app.event.ui.ParticipantsAdapter
import app.ui.compose.DragItemCallback
import app.util5.viewBinding

@AndroidEntryPoint
class FollowingFragment : Hilt_FollowingFragment() {

    private val binding by viewBinding(FragmentFollowingBinding::bind) { it.recyclerView.adapter = null }

    private val followingViewModel: FollowingViewModel by viewModels()
    private val listViewModel: MainViewModel by activityViewModels()
    val navController by findNavController()

    /**
     * Row taps are forwarded to the activity-wide view model rather than handled in this fragment.
     */
    private val adapter = ParticipantsAdapter(this, !EventState.hasEvent(), { entry ->
        listViewModel.selectedFollowing(entry)
    })

    /**
     * The second lambda supplies the label shown behind a swiped row, read from the context's
     * strings.
     */
    private val swipeHelper = DragItemCallback(::onSwiped) { context ->
        context.strings.unfollow
    }

    /**
     * Only the adapter position is used, so it must match the index of the same entry in the view
     * model's list.
     */
    private fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        followingViewModel.unfollow(position)
    }

    fun onAddClicked() {

        followingViewModel.analytics.tracker send AnalyticsEvent(
            name = "following_click_add",
            params = AnalyticsParams()
        )

        N1.r(2131361897, navController)
    }

    fun onScanQrClicked() {

        followingViewModel.analytics.tracker send AnalyticsEvent(
            name = "following_click_scan_qr",
            params = AnalyticsParams()
        )

        N1.r(2131361898, navController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        followingViewModel.analytics.tracker send AnalyticsEvent(
            name = "following_view",
            params = AnalyticsParams()
        )

        // The listener returns the insets unchanged, so they reach the children as they are and
        // the root adds no padding of its own.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }

        binding.closeButton.setOnClickListener {
            navController.navigateUp()
        }

        binding.addButton.run {
            imageTintList = EventState.getEventColorStateList()

            isVisible = EventState.hasEvent()

            setOnClickListener { onAddClicked() }
        }

        binding.scanQrButton.run {
            imageTintList = EventState.getEventColorStateList()

            isVisible = EventState.hasEvent()

            setOnClickListener { onScanQrClicked() }
        }

        binding.swipeRefreshLayout.run {
            setOnRefreshListener {
                followingViewModel.refresh()
            }
        }

        binding.recyclerView.run {
            // Attaching the helper enables the swipe gesture that ends in onSwiped.
            ItemTouchHelper(swipeHelper).attachToRecyclerView(this)
            adapter = this@FollowingFragment.adapter

        }

        binding.emptyState.run {

            primaryButton.isVisible = EventState.hasEvent()
            secondaryButton.isVisible = EventState.hasEvent()

            primaryButton.setOnClickListener {
                onAddClicked()
            }

            secondaryButton.setIconTint(EventState.getEventColorStateList())
            secondaryButton.setTextColor(EventState.getEventColorStateList())

            secondaryButton.setOnClickListener {
                onScanQrClicked()
            }
        }

        followingViewModel.run {
            // Launched in the view model's scope, so loading is not cancelled with this view and
            // starts again each time the view is created.
            viewModelScope.launch { loadFollowing() }
            followers.observe(viewLifecycleOwner) { followers ->
                adapter.submitList(followers.toList<Any>())
                binding.emptyState.root.isVisible = followers.isEmpty()

            }

            routes.observe(viewLifecycleOwner) { routes ->

            }

            events.observe(viewLifecycleOwner) { events ->

            }
        }
    }
}
