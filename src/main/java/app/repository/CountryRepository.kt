/*
 * Holds the country API as a public property and declares no methods.
 */
package app.repository

import app.api.CountryApi

class CountryRepository(
    val countryApi: CountryApi,
)
