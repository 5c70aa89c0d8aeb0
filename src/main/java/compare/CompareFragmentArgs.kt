/*
 * Packs the compare screen's two ids into a navigation Bundle and reads them back. Reading fails
 * when either key is absent.
 */
package compare

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The compare screen's arguments: the participant compared ([participantId]) and the race compared
 * in ([raceId]). Both are required.
 */
data class CompareFragmentArgs(val participantId: Long, val raceId: Long) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
        putLong("raceId", raceId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompareFragmentArgs {
            // Sets the loader the bundle unparcels its values with, before any key is read.
            bundle.classLoader = CompareFragmentArgs::class.java.classLoader
            // getLong would return 0 for a missing key, so each key's presence is checked first,
            // throwing IllegalArgumentException when absent.
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("raceId")) { "Required argument \"raceId\" is missing and does not have an android:defaultValue" }
            return CompareFragmentArgs(bundle.getLong("participantId"), bundle.getLong("raceId"))
        }
    }
}
