/*
 * The argument makes a round trip through a Bundle under the key participantId.
 */
package racefinish

import android.os.Bundle
import androidx.navigation.NavArgs

/** The race finish dialog's navigation arguments: the participant whose finish it shows. */
data class RaceFinishArgs(val participantId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("participantId", participantId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceFinishArgs {
            bundle.classLoader = RaceFinishArgs::class.java.classLoader
            // This check comes first because getLong returns 0 for an absent key, which would
            // otherwise read as a real id.
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing and does not have an android:defaultValue" }
            return RaceFinishArgs(bundle.getLong("participantId"))
        }
    }
}
