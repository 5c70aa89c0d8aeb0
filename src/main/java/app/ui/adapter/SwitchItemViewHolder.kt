package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.event.lambdas.DispatchLambda
import com.google.android.material.materialswitch.MaterialSwitch
import nu.veldezo.event_core.data.model.RaceState

/**
 * A filter row with a switch: on shows only finished races (the states handed to
 * [onCheckedChange]), off shows all (null).
 */
class SwitchItemViewHolder(
    val switch: MaterialSwitch,
    val onCheckedChange: (List<RaceState>?) -> Unit,
) : RecyclerView.ViewHolder(switch) {

    init {
        val onChange = DispatchLambda(16, this)
        switch.setOnCheckedChangeListener { view, isChecked -> onChange.invoke(view, isChecked) }
    }

    fun bind(text: CharSequence, checked: Boolean) {
        switch.text = text
        switch.isChecked = checked
    }
}
