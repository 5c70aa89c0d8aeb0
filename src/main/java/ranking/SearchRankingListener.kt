/*
 * Serves the search screen as both swipe-refresh callback and insets listener. A swipe re-submits
 * the search field's current text to queryInput. System-bar insets become the left, right and top
 * margins of the swipe-refresh container.
 */
package ranking

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.ui.RefreshCallback
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchRankingListener(val fragment: SearchRankingFragment) : RefreshCallback,
    OnApplyWindowInsetsListener {
    override fun onRefreshSwipe() {
        fragment.viewModel.queryInput.value = fragment.binding.searchInput.text.toString()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        fragment.binding.swipeRefreshInset.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = systemBars.left
            rightMargin = systemBars.right
            topMargin = systemBars.top
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
