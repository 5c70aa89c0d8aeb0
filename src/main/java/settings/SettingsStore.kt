package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app's settings kept in a preferences data store; their stored values are read as a map. */
class SettingsStore(val dataStore: DataStore<Preferences>)
