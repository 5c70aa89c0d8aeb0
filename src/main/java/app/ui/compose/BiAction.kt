package app.ui.compose

import android.widget.CompoundButton
import app.filter.FilterViewHolder
import nu.veldezo.event_core.data.model.FilterOption

/**
 * Two-argument callbacks; kind picks the body. Kind 7: a filter row's switch (holder, option):
 * switched on stores "true" as the option's value, switched off removes it.
 */
class BiAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            else -> {
                val holder = first as FilterViewHolder
                val option = second as FilterOption
                holder.onValueChanged.invoke(option.key, if (checked) "true" else null)
            }
        }
    }
}
