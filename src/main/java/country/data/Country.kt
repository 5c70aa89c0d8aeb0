package country.data

import androidx.annotation.DrawableRes
import nu.veldezo.event_core.data.model.Continent
import java.util.Locale

data class Country(
    val name: String,
    val alpha2: String,
    val alpha3: String,
    val continent: Continent,
    @DrawableRes val flagResource: Int
) {
    /**
     * Computed on every read from alpha2 and the default locale, so the name follows the current
     * display language.
     */
    val displayCountry: String
        get() = Locale("", alpha2).displayCountry

    /** The two-letter code, under the name the country screens read it. */
    val b: String
        get() = alpha2

    /** The name in the device's language, under the name the country screens read it. */
    val displayCountry2: String
        get() = displayCountry
}
