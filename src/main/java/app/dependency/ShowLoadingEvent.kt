package app.dependency

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the profile prompt (the profile setup) that the startup check found due; [showLoading] is its loading flag. */
data class ShowLoadingEvent(val showLoading: Boolean) : NavDirections {
    override val actionId: Int
        get() = R.id.action_onboarding_part_two

    override val arguments: Bundle
        get() = Bundle().apply { putBoolean("showLoading", showLoading) }
}
