package app.dispatch

import app.colors.ParticipantColors
import app.value.ValueCell

/** The participant a list row shows. */
data class ItemContent(val participantId: Long, val name: String)

/** The list's settings: [palette] holds the current palette. */
class ItemSettings(val palette: ValueCell)

/** What hosts the participant rows: the list's settings. */
class ItemHost(val settings: ItemSettings)

/** A participant row: the participant, where it is shown, and its colours. */
class ParticipantItem(val host: ItemHost, val content: ItemContent, val colors: ParticipantColors)
