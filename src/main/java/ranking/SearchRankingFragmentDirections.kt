package ranking

import android.os.Bundle
import androidx.navigation.NavDirections

/** The actions of the ranking search. */
object SearchRankingFragmentDirections {
    /** Opens the filters of the rankings of race [raceId]. */
    fun actionSearchRankingFragmentToRankingFilterFragment(raceId: Long): NavDirections =
        ActionSearchRankingFragmentToRankingFilterFragment(raceId)

    data class ActionSearchRankingFragmentToRankingFilterFragment(val raceId: Long) : NavDirections {
        override val actionId: Int
            get() = 2131361974

        override val arguments: Bundle
            get() = Bundle().apply { putLong("raceId", raceId) }
    }
}
