package storage

import javax.inject.Inject

/** The app's default preferences as a screen gets them injected (the settings screen reads none yet). */
class SharedPreferencesWrapper @Inject constructor()
