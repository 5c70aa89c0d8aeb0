package app

import foreground.CurrentActivity
import nu.veldezo.event_core.feature.main.MainActivity

/** The app's main activity while it is the activity in front; null otherwise. */
object ActivityHolder {
    val mainActivity: MainActivity?
        get() = CurrentActivity.activity as? MainActivity
}
