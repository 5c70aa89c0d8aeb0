package app.filter

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.event.binding.InputItemBinding
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterScreenType
import nu.veldezo.event_core.data.model.TextOption

/**
 * Clicks that open an option's choices. Kind 1 (a button row, with the option and its
 * FilterScreenType): reports the option's key and the screen type to the row's listener, which
 * opens that screen. Kind 2 (a picker row, with the choices and the option): a list of the
 * choices; the chosen one is shown in the field and its key stored as the option's value.
 */
class OptionPickerListener(
    val holder: FilterViewHolder,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val option = first as FilterOption
                holder.onValueChanged.invoke(option.key, second as FilterScreenType)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val choices = first as List<TextOption>
                val option = second as FilterOption
                AlertDialog.Builder(v.context)
                    .setTitle(option.name)
                    .setItems(choices.map { it.title }.toTypedArray()) { dialog, which ->
                        val choice = choices[which]
                        (holder.binding as InputItemBinding).input.setText(choice.title)
                        holder.onValueChanged.invoke(option.key, choice.key)
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }
}
