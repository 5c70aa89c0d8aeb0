package session

import config.EventConfig
import nu.veldezo.event_core.global.Feature

/** The current event's running state the settings change: the features active now. */
object RaceInfo {
    val activeFeatures: MutableList<Feature> get() = EventConfig.enabledFeatures
}
