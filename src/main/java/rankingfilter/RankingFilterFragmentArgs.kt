/*
 * The ranking id is written to and read from a Bundle under rankingId, the key the search screen's
 * action fills.
 */
package rankingfilter

import android.os.Bundle
import androidx.navigation.NavArgs

/** The ranking filter's navigation arguments: the ranking whose filter is shown. */
data class RankingFilterFragmentArgs(val rankingId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("rankingId", rankingId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RankingFilterFragmentArgs {
            bundle.classLoader = RankingFilterFragmentArgs::class.java.classLoader
            // This is required because getLong returns 0 for an absent key. Failing here reports
            // the missing argument instead of opening the filter for ranking 0.
            require(bundle.containsKey("rankingId")) { "Required argument \"rankingId\" is missing and does not have an android:defaultValue" }
            return RankingFilterFragmentArgs(bundle.getLong("rankingId"))
        }
    }
}
