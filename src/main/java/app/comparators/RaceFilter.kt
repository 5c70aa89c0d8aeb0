package app.comparators

import nu.veldezo.event_core.data.model.Race

/** Orders races; index 1 (the race lists) by start time, then by name. */
class RaceFilter(private val index: Int) : Comparator<Race> {
    override fun compare(a: Race, b: Race): Int = when (index) {
        else -> compareValuesBy(a, b, Race::startTime, Race::name)
    }
}
