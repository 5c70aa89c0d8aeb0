package events

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Event

private val dayFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

/**
 * The event's days as shown on its card: its first day, or first and last day when it lasts
 * several days; empty without a date.
 */
val Event.formattedDate: String
    get() {
        val from = date ?: return ""
        val to = dateTo
        return if (to == null || to.toLocalDate() == from.toLocalDate()) {
            dayFormat.format(from)
        } else {
            "${dayFormat.format(from)} – ${dayFormat.format(to)}"
        }
    }

/** Where the event takes place, as shown on its card. */
val Event.location: String?
    get() = city
