package app.settings

import app.list.model.SettingsTopicEntity
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/** Adds rows to a settings section, chosen by [kind]. */
class SettingsSectionLambda(val kind: Int, val section: MutableList<Any>, val settings: EventSettings?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // the live tracking updates switch of the event section (off when unknown)
            23 -> section.add(
                SettingsTopicEntity(
                    titleStringResource = "live_tracking",
                    isActive = settings?.trackingUpdates ?: false,
                    action = SettingsSwitchAction.LIVE_TRACKING_UPDATES,
                )
            )
        }
    }
}
