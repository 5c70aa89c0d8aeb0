package app.tracxargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The compare-to-tracx screen's arguments as its content lambda reads them: the followed participant. */
data class CompareToTracxFragmentArgs(val participantId: Long) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putLong("participantId", participantId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompareToTracxFragmentArgs {
            bundle.classLoader = CompareToTracxFragmentArgs::class.java.classLoader
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing and does not have an android:defaultValue" }
            return CompareToTracxFragmentArgs(bundle.getLong("participantId"))
        }
    }
}
