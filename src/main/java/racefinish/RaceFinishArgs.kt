package racefinish

import android.os.Bundle
import androidx.navigation.NavArgs

/** The race finish dialog's navigation arguments: the event whose finish it shows. */
data class RaceFinishArgs(val eventId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("eventId", eventId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceFinishArgs {
            bundle.classLoader = RaceFinishArgs::class.java.classLoader
            require(bundle.containsKey("eventId")) { "Required argument \"eventId\" is missing and does not have an android:defaultValue" }
            return RaceFinishArgs(bundle.getLong("eventId"))
        }
    }
}
