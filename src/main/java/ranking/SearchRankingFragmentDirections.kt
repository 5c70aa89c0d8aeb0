/*
 * This builds the navigation to the ranking filter and carries the ranking id in the bundle under
 * rankingId.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections

/** The actions of the ranking search. */
object SearchRankingFragmentDirections {
    /** Opens the filter of ranking [rankingId]. */
    fun actionSearchRankingFragmentToRankingFilterFragment(rankingId: Long): NavDirections =
        ActionSearchRankingFragmentToRankingFilterFragment(rankingId)

    data class ActionSearchRankingFragmentToRankingFilterFragment(val rankingId: Long) : NavDirections {
        override val actionId: Int
            get() = 2131361974

        // The key matches the one RankingFilterFragmentArgs.fromBundle reads, so the filter
        // receives the id.
        override val arguments: Bundle
            get() = Bundle().apply { putLong("rankingId", rankingId) }
    }
}
