/*
 * Carries the sheet's one argument through a Bundle under the key focusedEventId: toBundle writes
 * it, and fromBundle reads it back.
 */
package eventdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The event detail sheet's navigation arguments: the event it shows. */
data class EventDetailBottomSheetFragmentArgs(val focusedEventId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("focusedEventId", focusedEventId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailBottomSheetFragmentArgs {
            bundle.classLoader = EventDetailBottomSheetFragmentArgs::class.java.classLoader
            // getLong would quietly give 0 for an absent key, so the require throws
            // IllegalArgumentException instead.
            require(bundle.containsKey("focusedEventId")) { "Required argument \"focusedEventId\" is missing and does not have an android:defaultValue" }
            return EventDetailBottomSheetFragmentArgs(bundle.getLong("focusedEventId"))
        }
    }
}
