/*
 * Shows a pull-to-refresh list of notifications that loads more at its end, with a back button.
 * The adapter forwards three requests to NotificationsViewModel: taps on an item, refresh and
 * mark-all-read. Item taps also go through NotificationsCallback with this fragment. Each value of
 * the view model's notifications LiveData is passed to a NotificationsCallback too. The view
 * model's loading state drives the refresh spinner.
 */
package nu.veldezo.event_core.feature.notifications

import client.plugin.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNotificationsBinding
import app.util5.viewBinding
import navigation.lazyNavController
import notification.ui.NotificationAdapter
import notification.ui.NotificationsCallback
import notification.ui.NotificationsViewModel
import analytics.AnalyticsParams

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment() {

    /**
     * The adapter is a fragment field and outlives the view, so it is detached here when the
     * binding is torn down. This keeps the old RecyclerView from staying referenced.
     */
    val binding: FragmentNotificationsBinding by viewBinding(FragmentNotificationsBinding::bind) {
        it.recyclerView.adapter = null
    }

    val viewModel: NotificationsViewModel by viewModels()

    val navController by lazyNavController()

    /** The navigation, under the name the notification callback navigates by. */
    val dependency get() = navController

    /**
     * The adapter is built once at fragment construction and reattached to each new RecyclerView.
     * Its lambdas reach viewModel lazily, only when they are invoked.
     */
    val adapter: NotificationAdapter = NotificationAdapter(
        { notification -> viewModel.onNotificationClick(notification); NotificationsCallback(this, 0)(notification) },
        { viewModel.refresh() },
        { viewModel.markAllAsRead() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.analytics.tracker.track(AnalyticsEvent("notifications_view", AnalyticsParams()))

        // The root takes only the top inset and the list takes only the bottom one, so the header
        // clears the status bar and the last item can be scrolled above the navigation bar. Both
        // listeners return the insets unchanged, so the list still receives them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = systemBars.top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView) { recyclerView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            recyclerView.updatePadding(bottom = systemBars.bottom)
            insets
        }

        binding.backButton.setOnClickListener { navController.popBackStack() }
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the end of the list is reached
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadMore()
                }
            }
        })
        binding.recyclerView.adapter = adapter

        // The spinner mirrors every load, not only swipe refreshes; loadMore and adapter-triggered
        // refreshes also show it.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.swipeRefreshLayout.isRefreshing = isLoading
        }
        viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
            NotificationsCallback(this, 2)(notifications)
        }
    }
}
