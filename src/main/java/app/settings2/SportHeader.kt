package app.settings2

import nu.veldezo.event_core.data.model.Sport

/** The header row of one sport's block of splits, naming the sport. */
data class SportHeader(val sport: Sport)
