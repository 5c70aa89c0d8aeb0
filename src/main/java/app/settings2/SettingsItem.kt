package app.settings2

/** A row of the splits list: a sport header, a split, an expected split, a transition header or the empty message. */
sealed class SettingsItem {
    /** The list's "no splits" row. */
    object Empty : SettingsItem()
}
