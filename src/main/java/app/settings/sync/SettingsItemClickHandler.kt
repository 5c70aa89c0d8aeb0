/*
 * Turns a click on an adapter row into a SettingsButtonAction passed to the adapter's onItemClick:
 * kind 0 always sends IMAGE, kind 1 sends the action of the ButtonItem at the clicked position,
 * and any other kind sends the action of the ValueButtonItem there.
 */
package app.settings.sync

import app.list.model.ButtonItem
import app.list.model.ValueButtonItem
import kotlin.Function1 as Callback
import nu.veldezo.event_core.data.model.SettingsButtonAction

class SettingsItemClickHandler(
    val adapter: SettingsAdapter,
    val kind: Int,
) : Callback<Any?, Any?> {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 ->
                run {
                    value as Int
                    adapter.onItemClick.invoke(
                        SettingsButtonAction.IMAGE,
                    )
                    return@run
                }
            1 ->
                run {
                    val position = value as Int
                    adapter.onItemClick.invoke(
                        (adapter.getItem(position) as ButtonItem).action,
                    )
                    return@run
                }
            else ->
                run {
                    val position = value as Int
                    adapter.onItemClick.invoke(
                        (adapter.getItem(position) as ValueButtonItem).action,
                    )
                    return@run
                }
        }
}
