package app.tracxargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The compare-to-favourites screen's arguments (the paid comparison): the participant compared
 * ([selectedParticipantId]) and the race ([raceId]). Both are required; its view model reads the
 * same two.
 */
data class CompareToTracxFragmentArgs(val selectedParticipantId: Long, val raceId: Long) : NavArgs {

    /** The participant compared; the same as [selectedParticipantId]. */
    val participantId: Long
        get() = selectedParticipantId

    fun toBundle(): Bundle = Bundle().apply {
        putLong("selectedParticipantId", selectedParticipantId)
        putLong("raceId", raceId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompareToTracxFragmentArgs {
            bundle.classLoader = CompareToTracxFragmentArgs::class.java.classLoader
            require(bundle.containsKey("selectedParticipantId")) { "Required argument \"selectedParticipantId\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("raceId")) { "Required argument \"raceId\" is missing and does not have an android:defaultValue" }
            return CompareToTracxFragmentArgs(bundle.getLong("selectedParticipantId"), bundle.getLong("raceId"))
        }
    }
}
