package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Goes to the home tab: the event's information screen. */
class NavigateHome : NavDirections {
    override val actionId: Int
        get() = R.id.information_fragment

    override val arguments: Bundle
        get() = Bundle()
}
