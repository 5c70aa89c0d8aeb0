/*
 * Handles two callbacks for the ranking list fragment: a pull to refresh reloads the list through
 * the fragment's view model, and window insets become margins on the fragment's content view. The
 * reload starts around the stored ranking id when one is set, and from the first page otherwise.
 * Only the left, right and top margins are set, so the bottom margin keeps its value.
 */
package ranking

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment

internal class ContentInsetsListener(private val fragment: RankingListFragment) :
    OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel: RankingViewModel2 = fragment.viewModel
        // Reload around the stored id when there is one, otherwise from the start
        if (viewModel.rankingIdState.value != null) {
            val id = viewModel.rankingIdState.value ?: -1L
            // Launched in viewModelScope, so the load is cancelled with the view model and not
            // with the view.
            viewModel.viewModelScope.launch { viewModel.loadAround(id) }
        } else {
            viewModel.viewModelScope.launch { viewModel.loadFirstPage() }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(519)

        // Apply the insets as margins on the content
        val content = fragment.binding.content
        val params = content.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = systemBars.left
        params.rightMargin = systemBars.right
        params.topMargin = systemBars.top
        content.layoutParams = params

        // Returned unconsumed, so the same insets still reach child views.
        return insets
    }
}
