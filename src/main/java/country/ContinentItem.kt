package country

import nu.veldezo.event_core.data.model.Continent

/** One continent row of the country list: its countries, and whether the row is expanded. */
data class ContinentItem(
    @JvmField val continent: Continent,
    @JvmField val countries: List<Any?>,
    @JvmField val expanded: Boolean,
)
