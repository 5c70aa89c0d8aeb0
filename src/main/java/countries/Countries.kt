package countries

import java.util.Locale

/** A country by its ISO code. */
@JvmInline
value class CountryCode(val code: String) {
    /** The country's name in the device's language, e.g. "Netherlands" for "NL". */
    fun displayName(): String = Locale("", code).displayCountry
}

fun countryForCode(code: String): CountryCode = CountryCode(code)
