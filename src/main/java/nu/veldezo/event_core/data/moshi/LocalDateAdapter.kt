package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

/** Dates as ISO-8601 text ("2026-04-12"); a date-time is read as its date. */
class LocalDateAdapter {
    @FromJson
    fun fromJson(value: String?): LocalDate? = value?.let { LocalDate.parse(it.take(10)) }

    @ToJson
    fun toJson(value: LocalDate?): String? = value?.toString()
}
