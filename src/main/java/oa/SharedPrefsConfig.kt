package oa

/** A preferences data store that takes over the SharedPreferences file [sharedPreferencesName]. */
class SharedPrefsConfig(val sharedPreferencesName: String)
