package zg

/** A country of the country data. */
typealias a = country.data.Country
