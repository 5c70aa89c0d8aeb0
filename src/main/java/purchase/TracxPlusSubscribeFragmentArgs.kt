package purchase

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The subscribe screen's arguments: the event and race the purchase is for. -1 marks an id that
 * was not passed; after a purchase the screen only goes on to the event when both are set.
 */
data class TracxPlusSubscribeFragmentArgs(
    val eventId: Long = -1L,
    val raceId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("eventId", eventId)
        putLong("raceId", raceId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TracxPlusSubscribeFragmentArgs {
            bundle.setClassLoader(TracxPlusSubscribeFragmentArgs::class.java.classLoader)
            return TracxPlusSubscribeFragmentArgs(
                bundle.getLong("eventId", -1L),
                bundle.getLong("raceId", -1L),
            )
        }
    }
}
