package app.list.model

/** The unit settings list names its sections so. */
typealias SettingsSection = UnitSetting
