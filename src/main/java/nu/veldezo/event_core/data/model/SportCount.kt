/*
 * Pairs a Sport with a count; SportCountJsonAdapter maps it to JSON.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportCount(val key: Sport, val count: Int)
