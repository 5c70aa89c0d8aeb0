package app.list.model

/** A segment of a segment picker: its title. */
data class SegmentOption(val title: String)
