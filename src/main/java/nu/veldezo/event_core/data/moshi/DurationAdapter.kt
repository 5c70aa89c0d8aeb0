package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration

/** Durations as ISO-8601 text ("PT1H2M3S"); a plain number is read as seconds. */
class DurationAdapter {
    @FromJson
    fun fromJson(value: String?): Duration? = value?.let { it.toLongOrNull()?.let(Duration::ofSeconds) ?: Duration.parse(it) }

    @ToJson
    fun toJson(value: Duration?): String? = value?.toString()
}
