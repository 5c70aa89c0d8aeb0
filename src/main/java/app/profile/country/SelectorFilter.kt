package app.profile.country

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ReplayPassing

/**
 * The orders the lists use, by kind: 11 participants by full name, 14 replay passings by race
 * time (earliest first).
 */
class SelectorFilter(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        11 -> compareValues((a as Participant).fullName(), (b as Participant).fullName())
        14 -> compareValues((a as ReplayPassing).time, (b as ReplayPassing).time)
        else -> throw IllegalArgumentException("No order $kind")
    }
}
