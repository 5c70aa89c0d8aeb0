package app.filter

import android.app.DatePickerDialog
import android.view.View
import app.event.binding.InputItemBinding
import java.time.LocalDate
import nu.veldezo.event_core.data.model.FilterOption

/**
 * Clicks on a filter row's field: kind 0 opens a date picker on today's date that reports the chosen day through DatePickerListener; kind 1 clears the field and
 * removes the option's value.
 */
class OptionClickListener(
    val holder: FilterViewHolder,
    val option: FilterOption,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val date = LocalDate.now()
                DatePickerDialog(
                    v.context,
                    DatePickerListener(holder, option),
                    date.year,
                    date.monthValue - 1,
                    date.dayOfMonth
                ).show()
            }

            else -> {
                (holder.binding as InputItemBinding).input.setText("")
                holder.onValueChanged.invoke(option.key, null)
            }
        }
    }
}
