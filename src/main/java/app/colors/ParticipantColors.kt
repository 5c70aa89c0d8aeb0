package app.colors

import app.dispatch.ItemContent
import app.theme.Palette

/** The colour a participant's row is drawn in: its place in the palette, by participant id. */
class ParticipantColors(val palette: Palette, val content: ItemContent) {
    val color: Int get() = palette.colorAt(content.participantId.hashCode())
}
