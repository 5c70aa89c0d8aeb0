/*
 * Lists the selfie sheet's actions, each pairing an icon drawable with a title string.
 */
package nu.veldezo.event_core.feature.selfie_action

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nu.veldezo.event_core.R

/**
 * values() keeps this declaration order for the action sheet.
 */
enum class SelfieAction(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {

    SHARE(R.drawable.ic_share, R.string.selfie_action_share),
    REMOVE(R.drawable.ic_delete_small, R.string.selfie_action_remove),
    NEW(R.drawable.ic_camera_add, R.string.selfie_action_new),
}
