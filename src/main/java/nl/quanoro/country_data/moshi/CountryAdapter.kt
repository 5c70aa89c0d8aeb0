/*
 * Converts between Country objects and their JSON form as a plain code string. Reading passes the
 * string to CountryInfoFactory, and writing emits the lowercased alpha2 code.
 */
package nl.quanoro.country_data.moshi

import countries.CountryInfoFactory
import country.data.Country
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CountryAdapter {
    @FromJson
    fun fromJson(countryCode: String): Country = CountryInfoFactory.create(countryCode)

    @ToJson
    fun toJson(country: Country) = country.alpha2.lowercase()
}
