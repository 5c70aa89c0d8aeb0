package replay

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** The race replay's navigation actions. */
object RaceReplayFragmentDirections {
    /** The replay over the whole screen. */
    fun toRaceReplayFullScreenFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_raceReplay_to_fullScreen)

    /** The sheet to pick the participants to compare with. */
    fun toCompareSheetFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_raceReplay_to_compareSheet)
}
