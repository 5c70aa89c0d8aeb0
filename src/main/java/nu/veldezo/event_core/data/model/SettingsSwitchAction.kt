package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import nu.veldezo.event_core.R

/**
 * What a switch row of the settings turns on or off, and the row's title.
 */
enum class SettingsSwitchAction(@StringRes val titleRes: Int) {
    NEWSLETTER(R.string.settings_action_newsletter),
    GENERAL_UPDATES(R.string.settings_action_general_updates),
    LIVE_TRACKING_UPDATES(R.string.settings_action_live_tracking_updates),
    PRIVATE_ACCOUNT(R.string.settings_action_private_account),
}
