package app.view

/** A notification switch row of profile setup, as the hubs name it (layout notification_switch). */
typealias SwitchRowBinding = nu.veldezo.event_core.databinding.NotificationSwitchBinding
