/*
 * Passes a switch change, cast to SettingsSwitchAction and Boolean, to the adapter's
 * onSwitchChanged, does nothing when that callback is null, and returns Unit.
 */
package app.settings.sync

import kotlin.Function2 as SuspendFunction22
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class SettingsSwitchHandler(
    val adapter: SettingsAdapter,
    val kind: Int,
) : SuspendFunction22<Any?, Any?, Any?> {

    override fun invoke(action: Any?, checked: Any?): Any? {
        val switchAction = action as SettingsSwitchAction
        val isChecked = checked as Boolean
        adapter.onSwitchChanged?.invoke(
            switchAction,
            isChecked,
        )
        return Unit
    }
}
