package app.mireria

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportFilterPreset
import nu.veldezo.event_core.data.model.CountryFilterPreset

/**
 * The clicks of the rows of the events overview, passed on to the adapter's listeners. [index]
 * says what was clicked: 0 a section header (its position), 1 an event, 2 a show-all card, 3 and
 * 4 a sport, any other a country chip or the button that shows all countries.
 */
class AdapterAction(
    private val adapter: MireRiaAdapter,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            // A section header and a show-all card open the full list of events.
            0, 2 -> adapter.countryClickListener(EventFilterPreset.DEFAULT)
            1 -> adapter.countryClickListener(value as Event)
            3, 4 -> adapter.countryClickListener(SportFilterPreset(value as Sport))
            // A country chip gives its country code.
            else -> when (value) {
                is String -> adapter.countryClickListener(CountryFilterPreset(value))
                else -> adapter.showAllCountriesListener()
            }
        }
    }
}
