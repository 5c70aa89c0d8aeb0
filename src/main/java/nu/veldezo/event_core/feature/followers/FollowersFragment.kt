/*
 * Shows a paged list of followers. The view model's followers LiveData feeds the adapter, and its
 * loading LiveData drives the swipe-refresh spinner. Both pull-to-refresh and the adapter's
 * load-more callback ask the view model for the next page, and deleting a follower goes straight
 * to the view model.
 */
package nu.veldezo.event_core.feature.followers

import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.utils.executor.g_2
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFollowersBinding
import event.state.EventState
import followers.FollowersAdapter
import navigation.lazyNavController as findNavController
import nu.veldezo.event_core.data.model.Follower
import app.util5.viewBinding

@AndroidEntryPoint
class FollowersFragment : Hilt_FollowersFragment() {

    /**
     * The cleanup block detaches the adapter, because the adapter is a fragment field that
     * outlives each view binding.
     */
    private val binding by viewBinding(FragmentFollowersBinding::bind) { it.recyclerView.adapter = null }

    internal val viewModel: FollowersViewModel by viewModels()

    internal val navController by findNavController()

    /**
     * Built once per fragment instance, so forceComplete reflects whether an event existed when
     * the fragment was constructed, not when the view is shown.
     */
    private val adapter = FollowersAdapter(
        forceComplete = !EventState.hasEvent(),
        onDeleteFollower = this::showRemoveFollowerDialog,
        loadMore = this::loadNextPage,
    )

    /**
     * Removes the follower immediately through the view model; no confirmation is shown here.
     */
    private fun showRemoveFollowerDialog(follower: Follower) {
        viewModel.removeFollower(follower)
    }

    private fun loadNextPage() {
        viewModel.loadNextPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {

        backButton.setOnClickListener { navController.popBackStack() }


        swipeRefreshLayout.run {
            // Without an event, the refresh indicator takes its color from a theme attribute
            if (!EventState.hasEvent()) {
                setColorSchemeColors(g_2.n(2130968915, this))
            }
            setOnRefreshListener { loadNextPage() }
        }

        recyclerView.adapter = adapter

        viewModel.followers.observe(viewLifecycleOwner) { adapter.submitList(it) }

        viewModel.loading.observe(viewLifecycleOwner) { swipeRefreshLayout.isRefreshing = it }
    }
}
