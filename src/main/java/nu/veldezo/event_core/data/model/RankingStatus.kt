/*
 * Whether a ranking's results are official, read from lowercase JSON names.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class RankingStatus {
    @Json(name = "official")
    OFFICIAL,

    @Json(name = "unofficial")
    UNOFFICIAL,
}
