package app.compare3

/** The rows a comparison screen lists (its participants with their splits), as the screen's state holds them. */
class UiItems(@JvmField val items: List<*>)
