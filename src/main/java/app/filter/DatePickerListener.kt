/*
 * Fills a filter row from a picked date: the short formatted date goes into its input text, and
 * that day's midnight UTC in epoch seconds goes to the holder's callback under the option key.
 */
package app.filter

import android.app.DatePickerDialog
import android.widget.DatePicker
import formatting.CoroutineUtils
import app.event.binding.InputItemBinding
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.TimeZone
import nu.veldezo.event_core.data.model.FilterOption

class DatePickerListener(
    val holder: FilterViewHolder,
    val option: FilterOption
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // Calendar.set keeps the current time of day; the LocalDate step drops it, and using UTC
        // on both sides keeps the day number unchanged.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.set(year, month, dayOfMonth)

        val date = calendar.time
        val localDate = Instant.ofEpochMilli(date.time).atZone(ZoneOffset.UTC).toLocalDate()
        (holder.binding as InputItemBinding).valueText.setText(
            CoroutineUtils.formatDate(localDate, FormatStyle.SHORT)
        )
        val epochSeconds = localDate.atStartOfDay(ZoneOffset.UTC).toEpochSecond()
        holder.onValueChanged.invoke(
            option.key,
            epochSeconds.toString()
        )
    }
}
