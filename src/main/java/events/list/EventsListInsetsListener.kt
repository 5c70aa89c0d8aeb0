/*
 * Handles two callbacks for the events list: a swipe-to-refresh reloads events in the view model's
 * scope, and window insets push the toggle content below the system bars.
 */
package events.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.events_list.EventsListFragment

class EventsListInsetsListener(private val fragment: EventsListFragment) : SwipeRefreshLayout.OnRefreshListener,
    OnApplyWindowInsetsListener {

    override fun onRefresh() {
        val viewModel = fragment.viewModel
        // The load runs in viewModelScope, so it continues after onRefresh returns and is
        // cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadEvents()
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Only the top margin changes, set to the bars' top inset; a 24-pixel status bar gives a
        // 24-pixel margin.
        fragment.binding.eventsListToggleContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
        }

        // Returns the insets unchanged instead of consuming them.
        return windowInsets
    }
}
