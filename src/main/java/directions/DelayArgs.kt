package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the pin code screen to follow the participant [participantId] (a private participant asks for their pin code). */
data class DelayArgs(val participantId: Long) : NavDirections {
    override val actionId: Int = R.id.followPinCodeFragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong("participantId", participantId) }
}
