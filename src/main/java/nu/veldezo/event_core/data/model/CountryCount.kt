package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * How many events a country has.
 */
@JsonClass(generateAdapter = true)
data class CountryCount(
    val country: String,
    val count: Int,
)
