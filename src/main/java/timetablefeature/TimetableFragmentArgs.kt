/*
 * Carries the race id between navigation and the timetable screen as a Bundle entry under
 * "raceId"; fromBundle reads back what toBundle writes.
 */
package timetablefeature

import android.os.Bundle
import androidx.navigation.NavArgs

/** The timetable's navigation arguments: the race whose timetable shows. */
data class TimetableFragmentArgs(val raceId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("raceId", raceId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimetableFragmentArgs {
            bundle.classLoader = TimetableFragmentArgs::class.java.classLoader
            // A missing key fails here instead of yielding getLong's default of 0.
            require(bundle.containsKey("raceId")) { "Required argument \"raceId\" is missing and does not have an android:defaultValue" }
            return TimetableFragmentArgs(bundle.getLong("raceId"))
        }
    }
}
