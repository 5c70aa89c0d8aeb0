package items

/** The overlay an event puts on selfies: the app's default one or the event's own. */
sealed interface SelfieOverlay

object DefaultOverlay : SelfieOverlay

object CustomOverlay : SelfieOverlay
