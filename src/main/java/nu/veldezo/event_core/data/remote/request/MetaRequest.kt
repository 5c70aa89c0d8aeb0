package nu.veldezo.event_core.data.remote.request

import com.squareup.moshi.Json

/** The event a one-time purchase is for. */
data class MetaRequest(@Json(name = "event_id") val eventId: Long)
