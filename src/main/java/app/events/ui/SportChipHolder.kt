package app.events.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ui2.ActionHandler
import nu.veldezo.event_core.data.model.Sport

/** A sport chip: shows the sport's name and icon; a tap hands the sport to [onSportClick]. */
class SportChipHolder(val view: TextView, val onSportClick: (Sport) -> Unit) : RecyclerView.ViewHolder(view) {

    fun bind(sport: Sport) {
        view.setText(sport.nameRes)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(sport.iconRes, 0, 0, 0)
        view.setOnClickListener { ActionHandler(10, this).invoke(sport) }
    }
}
