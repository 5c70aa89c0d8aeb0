package scrolllisteners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import nu.veldezo.event_core.feature.ranking.RankingListFragment

/**
 * The scroll listener of a list (kind 4, the ranking list): the scroll-to-top button shows once the
 * list has scrolled past its first items.
 */
class ScrollChangeListener(private val fragment: RankingListFragment, private val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val manager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
        fragment.binding.scrollToTopButton.visibility =
            if (manager.findFirstVisibleItemPosition() > 2) View.VISIBLE else View.GONE
    }
}
