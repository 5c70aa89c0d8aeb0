package app.events.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ui2.ActionHandler
import nu.veldezo.event_core.data.model.Sport

/** A row of sport chips, one per sport; a tap on a chip hands its sport to [onSportClick]. */
class SerialSchemaComposite(
    val container: ViewGroup,
    val onSportClick: (Sport) -> Unit,
) : RecyclerView.ViewHolder(container) {

    fun bind(sports: List<Sport>) {
        container.removeAllViews()
        for (sport in sports) {
            val chip = TextView(container.context)
            chip.setText(sport.nameRes)
            chip.setCompoundDrawablesRelativeWithIntrinsicBounds(sport.iconRes, 0, 0, 0)
            chip.setOnClickListener { ActionHandler(9, this).invoke(sport) }
            container.addView(chip)
        }
    }
}
