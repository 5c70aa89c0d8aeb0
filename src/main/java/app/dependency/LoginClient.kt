package app.dependency

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/**
 * Opens the detail sheet of a custom shortcut, with the shortcut's id as argument "id".
 */
data class LoginClient(val id: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_information_fragment_to_shortcutDetailBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("id", this@LoginClient.id)
        }

    override fun toString(): String = "ActionInformationFragmentToShortcutDetailBottomSheetFragment(id=$id)"
}
