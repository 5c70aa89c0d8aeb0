package app.list.adapter

/** The settings adapter names the row holder so. */
typealias SettingsViewHolder = ListViewHolder
