package nu.veldezo.event_core.feature.profile

/** An activity that recolours its own views (bars, navigation) when the event colour changes. */
interface ColorSchemeBroadcaster {
    fun colorSchemeChanged(color: Int)
}
