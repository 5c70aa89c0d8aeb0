/*
 * Navigation directions from the profile screen to the start number bottom sheet, carrying an
 * optional start number.
 */
package app.click

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

data class ProfileStartNumberAction(
    val startNumber: String?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_profile_to_profileStartNumberBottomSheetFragment

    override val arguments: Bundle
        get() =
            Bundle().apply {
                // A null start number is still stored under the "startNumber" key, so the
                // destination must accept a missing value.
                putString("startNumber", this@ProfileStartNumberAction.startNumber)
            }

    override fun toString(): String =
        "ActionProfileToProfileStartNumberBottomSheetFragment(startNumber=$startNumber)"
}
