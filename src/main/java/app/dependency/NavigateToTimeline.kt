package app.dependency

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the event's information tab (a notification whose click target is the timeline). */
class NavigateToTimeline : NavDirections {
    override val actionId: Int
        get() = R.id.information_fragment

    override val arguments: Bundle
        get() = Bundle()
}
