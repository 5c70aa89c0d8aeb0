package app.graphics

/** A colour as Compose packs it (its Color's value). */
class UiColor(val value: Long)
