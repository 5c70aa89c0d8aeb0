package config

import nu.veldezo.event_core.global.Feature

/** What the selected event offers; replaced whenever an event is selected. */
object EventConfig {
    val enabledFeatures: MutableList<Feature> = mutableListOf()
}
