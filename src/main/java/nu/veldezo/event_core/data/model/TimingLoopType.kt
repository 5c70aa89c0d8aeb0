/*
 * Kinds of timing points on a course, read from lowercase JSON names.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class TimingLoopType {
    @Json(name = "start")
    START,

    @Json(name = "split")
    SPLIT,

    @Json(name = "finish")
    FINISH,
}
