package app.datastore

/** A preferences DataStore by its name; its file is datastore/<name>.preferences_pb. */
data class PreferencesDescriptor(val name: String)
