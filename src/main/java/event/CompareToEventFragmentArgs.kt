package event

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The compare-to-event screen's arguments: [compareType], the label the screen shows, and
 * [eventId], the event whose participants it lists. The event is required; without a label the
 * screen's is empty.
 */
data class CompareToEventFragmentArgs(val compareType: String, val eventId: Long) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("compareType", compareType)
        putLong("eventId", eventId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompareToEventFragmentArgs {
            bundle.classLoader = CompareToEventFragmentArgs::class.java.classLoader
            val compareType = bundle.getString("compareType") ?: ""
            require(bundle.containsKey("eventId")) { "Required argument \"eventId\" is missing and does not have an android:defaultValue" }
            return CompareToEventFragmentArgs(compareType, bundle.getLong("eventId"))
        }
    }
}
