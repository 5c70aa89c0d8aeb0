package yg

import appcontext.AppContextHolder
import countries.CountryInfoFactory

/**
 * The country data the country screens read: [a] is the application context once the app has
 * started (the data needs it), [b] every country.
 */
object a {
    val a: Any?
        get() = if (AppContextHolder.isInitialized()) AppContextHolder.appContext else null

    val b: List<zg.a>
        get() = CountryInfoFactory.getCountries()
}
