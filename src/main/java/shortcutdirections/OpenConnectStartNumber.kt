package shortcutdirections

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the sheet that links a start number to the profile, with none filled in. */
data class OpenConnectStartNumber(val startNumber: String? = null) : NavDirections {
    override val actionId: Int
        get() = R.id.action_open_connect_start_number

    override val arguments: Bundle
        get() = Bundle().apply { putString("startNumber", startNumber) }
}
