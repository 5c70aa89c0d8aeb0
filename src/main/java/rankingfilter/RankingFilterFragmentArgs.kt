package rankingfilter

import android.os.Bundle
import androidx.navigation.NavArgs

/** The ranking filter's navigation arguments: the race whose ranking is filtered. */
data class RankingFilterFragmentArgs(val raceId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("raceId", raceId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RankingFilterFragmentArgs {
            bundle.classLoader = RankingFilterFragmentArgs::class.java.classLoader
            require(bundle.containsKey("raceId")) { "Required argument \"raceId\" is missing and does not have an android:defaultValue" }
            return RankingFilterFragmentArgs(bundle.getLong("raceId"))
        }
    }
}
