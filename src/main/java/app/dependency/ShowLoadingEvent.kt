package app.dependency

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Shows ([show]) or hides the loading screen; it is carried out where the graph holds the action (navigateSafe leaves it otherwise). */
data class ShowLoadingEvent(val show: Boolean) : NavDirections {
    override val actionId: Int
        get() = R.id.action_show_loading

    override val arguments: Bundle
        get() = Bundle().apply { putBoolean("show", show) }
}
