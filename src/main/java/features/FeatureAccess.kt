package features

import config.EventConfig
import nu.veldezo.event_core.global.Feature

/** The held event's enabled features. */
object FeatureAccess {
    /** A live view of the features the held event has enabled. */
    @JvmField
    val enabledFeatures: Set<Feature> = object : AbstractSet<Feature>() {
        override val size: Int get() = EventConfig.enabledFeatures.size

        override fun iterator(): Iterator<Feature> = EventConfig.enabledFeatures.iterator()
    }
}
