package items

import app.list.model.ButtonItem
import app.list.model.ImageItem
import app.list.model.SettingsItem
import app.list.model.SpaceItem
import app.list.model.ValueButtonItem
import nu.veldezo.event_core.data.model.SettingsButtonAction

/** The profile row at the top of the edit-profile list: the avatar, or the initials without one. */
fun SettingsProfileItem(avatarUrl: String?, initials: String): SettingsItem = ImageItem(initials, avatarUrl)

/** A row that shows a profile value beside its title; a tap opens the screen that edits it. */
fun SettingsValueItem(value: String, action: SettingsButtonAction): SettingsItem = ValueButtonItem(action, value)

/** A button row with its icon (none when null). */
fun SettingsActionItem(iconRes: Int?, action: SettingsButtonAction): SettingsItem = ButtonItem(iconRes, action)

/** The space between two groups of rows. */
val SettingsDivider: SettingsItem = SpaceItem
