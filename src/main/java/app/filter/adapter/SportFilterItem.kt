package app.filter.adapter

import app.settings.SettingsAdapter
import nu.veldezo.event_core.data.model.Sport

/** A sport offered in the events filter and whether it is chosen. */
data class SportFilterItem(val sport: Sport, val selected: Boolean)

/** The name the filter adapter and its callback use for the sport rows. */
typealias SportItem = SportFilterItem

/** The sport list's rows: the sport adapter's data list. */
val SettingsAdapter.items: ArrayList<Any> get() = dataList
