package clicks

import android.view.View
import android.widget.EditText
import app.event.binding.InputItemBinding
import app.filter.FilterViewHolder
import bindings.ItemViewsBinding
import nu.veldezo.event_core.data.model.FilterOption

/**
 * A filter row's clear button (holder, option): empties the row's field and removes the option's
 * value. Kind 15: a text input row (its field is the binding's control view); 16: a picker row.
 */
class ClearClickListener(
    val kind: Int,
    val holder: FilterViewHolder,
    val option: FilterOption,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            15 -> ((holder.binding as ItemViewsBinding).controlView as EditText).setText("")
            else -> (holder.binding as InputItemBinding).input.setText("")
        }
        holder.onValueChanged.invoke(option.key, null)
    }
}
