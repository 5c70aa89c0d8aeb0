package followpincode

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the pin code screen (Safe Args): the participant to follow. */
data class FollowPinCodeArgs(val participantId: Long) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("participantId", participantId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowPinCodeArgs {
            bundle.classLoader = FollowPinCodeArgs::class.java.classLoader
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing" }
            return FollowPinCodeArgs(bundle.getLong("participantId"))
        }
    }
}
