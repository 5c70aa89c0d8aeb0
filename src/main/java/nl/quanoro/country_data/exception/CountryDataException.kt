package nl.quanoro.country_data.exception

/** The country data was read before the app had started it. */
class CountryDataException(message: String) : RuntimeException(message)
