/*
 * Keeps a DateSelection in step with a DatePicker: each change is stored as a LocalDate and shown,
 * formatted, in the bottom bar label.
 */
package app.listener

import android.widget.DatePicker
import android.widget.TextView
import app.sync2.DateSelection
import app.util5.AppUtils
import bindings.BottomBarBinding
import java.time.LocalDate

class DateChangeListener(val holder: DateSelection) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The picker's month is 0-based, so 0 becomes month 1.
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        holder.date = date
        ((holder.binding as BottomBarBinding).label as TextView).text =
            AppUtils.formatLocalDate(date)
    }
}
