/*
 * Shows or hides a screen's scroll-to-top button as its list scrolls. One listener class serves
 * six fragments, chosen by id: 0 find participants, 1 search participants, 2 timeline, 3 search
 * events, 4 ranking list, and any other id the ranking search. Each branch casts the fragment to
 * its screen type and reads the first visible position from its list's LinearLayoutManager. The
 * button shows once that position passes a threshold. The scroll offsets passed in are not used,
 * so the button state depends only on the layout position.
 */
package app.event.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ScrollToTopListener(val fragment: Fragment, val id: Int) : View.OnScrollChangeListener {
    // Shows the scroll-to-top button once the list has scrolled past its first items
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (id) {
            0 -> {
                // A fragment of another type than the branch expects throws ClassCastException,
                // and so does a list whose layout manager is not a LinearLayoutManager.
                val findParticipantsFragment = fragment as FindParticipantsFragment
                val manager = findParticipantsFragment.binding.participantList.layoutManager as LinearLayoutManager
                val scrollToTopButton = findParticipantsFragment.binding.scrollToTopButton
                // With threshold 2, the button appears when item 3 is the first visible one and
                // hides again at position 2 or below. findFirstVisibleItemPosition returns
                // NO_POSITION (-1) for an empty list, which hides the button.
                scrollToTopButton.visibility = if (manager.findFirstVisibleItemPosition() > 2) View.VISIBLE else View.GONE
            }
            1 -> {
                val searchParticipantsFragment = fragment as SearchParticipantsFragment
                val manager = searchParticipantsFragment.binding.results.layoutManager as LinearLayoutManager
                val scrollToTopButton = searchParticipantsFragment.binding.scrollToTopButton
                scrollToTopButton.visibility = if (manager.findFirstVisibleItemPosition() > 2) View.VISIBLE else View.GONE
            }
            2 -> {
                val timelineFragment = fragment as TimelineFragment
                val manager = timelineFragment.binding.timelineList.layoutManager as LinearLayoutManager
                val scrollToTopButton = timelineFragment.binding.scrollToTopButton
                scrollToTopButton.visibility = if (manager.findFirstVisibleItemPosition() > 2) View.VISIBLE else View.GONE
            }
            3 -> {
                val searchEventsFragment = fragment as SearchEventsFragment
                val manager = searchEventsFragment.binding.recycler.layoutManager as LinearLayoutManager
                val scrollToTopButton = searchEventsFragment.binding.scrollToTopButton
                // Search events uses a lower threshold, so its button already shows from first
                // visible position 2.
                scrollToTopButton.visibility = if (manager.findFirstVisibleItemPosition() > 1) View.VISIBLE else View.GONE
            }
            4 -> {
                val rankingListFragment = fragment as RankingListFragment
                val manager = rankingListFragment.binding.recyclerView.layoutManager as LinearLayoutManager
                val scrollToTopButton = rankingListFragment.binding.scrollToTopButton
                scrollToTopButton.visibility = if (manager.findFirstVisibleItemPosition() > 2) View.VISIBLE else View.GONE
            }
            else -> {
                val searchRankingFragment = fragment as SearchRankingFragment
                val manager = searchRankingFragment.binding.resultsRecyclerView.layoutManager as LinearLayoutManager
                val scrollToTopButton = searchRankingFragment.binding.scrollToTopButton
                scrollToTopButton.visibility = if (manager.findFirstVisibleItemPosition() > 2) View.VISIBLE else View.GONE
            }
        }
    }
}
