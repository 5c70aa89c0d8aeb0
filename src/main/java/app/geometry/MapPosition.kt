package app.geometry

/** A position along the map's scroll axis, in pixels. */
data class MapPosition(val offset: Long)
