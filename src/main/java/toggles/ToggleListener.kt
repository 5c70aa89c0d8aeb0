package toggles

/** Told when tracking is switched on or off. */
interface ToggleListener {
    fun setTracking(enabled: Boolean)
}
