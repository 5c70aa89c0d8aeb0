/*
 * Carries the participant id between a navigation Bundle and a typed object; toBundle and
 * fromBundle use the same "participantId" key.
 */
package app.eventargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The compare-to-event screen's arguments as its content lambda reads them: the followed participant. */
data class CompareToEventFragmentArgs(val participantId: Long) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putLong("participantId", participantId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompareToEventFragmentArgs {
            bundle.classLoader = CompareToEventFragmentArgs::class.java.classLoader
            // Bundle.getLong returns 0 for a missing key, so without this check a missing id would
            // read as participant 0 instead of throwing IllegalArgumentException.
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing and does not have an android:defaultValue" }
            return CompareToEventFragmentArgs(bundle.getLong("participantId"))
        }
    }
}
