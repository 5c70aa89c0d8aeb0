package model

import nu.veldezo.event_core.data.model.Race

/** A race in a race picker, with whether it is the chosen one. */
data class SelectableRace(val race: Race, val selected: Boolean)
