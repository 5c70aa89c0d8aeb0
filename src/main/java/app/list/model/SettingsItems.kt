package app.list.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/** A row of the settings list; the adapter picks the row's layout by its class. */
abstract class StateItemBinding

typealias SettingsItem = StateItemBinding

/** A section title. */
data class StringResItem(@JvmField @StringRes val textRes: Int) : StateItemBinding()

typealias HeaderItem = StringResItem

/** The space below the last section. */
object CountryItemBinding : StateItemBinding()

typealias SpaceItem = CountryItemBinding

/** A button row: its icon (none when null) and what a tap does. */
data class IconTitleItem(
    @JvmField @DrawableRes val iconTypeImage: Int?,
    @JvmField val action: SettingsButtonAction,
) : StateItemBinding()

typealias ButtonItem = IconTitleItem

/** A button row with the current value beside its title. */
data class DateRangeItemBinding(
    @JvmField val action: SettingsButtonAction,
    @JvmField val text: String,
) : StateItemBinding()

typealias ValueButtonItem = DateRangeItemBinding

/** The account row: the name, or the profile picture when there is one. */
data class TextImageItem(
    @JvmField val text: String,
    @JvmField val imageUrl: String?,
) : StateItemBinding()

typealias ImageItem = TextImageItem

/** A switch of a notification topic ([titleStringResource] is the topic's key). */
data class SwitchItem(
    @JvmField val titleStringResource: String,
    @JvmField val isActive: Boolean,
    @JvmField val action: SettingsSwitchAction,
) : StateItemBinding()

typealias SwitchNotificationItem = SwitchItem

typealias SettingsTopicEntity = SwitchItem

/** A switch of an account setting stored on the server, with its icon. */
data class CheckItem(
    @JvmField @DrawableRes val iconTypeImage: Int?,
    @JvmField val isActive: Boolean,
    @JvmField val action: SettingsSwitchAction,
) : StateItemBinding()

typealias SwitchRemoteItem = CheckItem

typealias SettingsSwitchEntity = CheckItem
