package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.EventProfileFragment

/** The event profile's pull to refresh (kind 21): loads the profile again, then ends the spinner. */
class RefreshListener(private val kind: Int, private val fragment: EventProfileFragment, private val profile: Profile) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.launchWhenOnline(true) {
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
