package converter

import java.util.Date

/** The chat store's dates: milliseconds since the epoch, null kept as null. */
object DateConverter {
    @JvmStatic
    fun fromTimestamp(value: Long?): Date? = value?.let(::Date)

    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
