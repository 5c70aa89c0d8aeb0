/*
 * Lets Moshi read and write ZonedDateTime fields as ISO-8601 strings; a null on either side stays
 * null.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Date-times as ISO-8601 text with their offset ("2026-04-12T09:00:00+02:00"). */
class ZonedDateTimeAdapter {
    /**
     * Text with no offset or zone cannot become a ZonedDateTime, so parsing it throws.
     */
    @FromJson
    fun fromJson(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }

    /**
     * Only the offset is written; a region id is dropped.
     */
    @ToJson
    fun toJson(value: ZonedDateTime?): String? = value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
