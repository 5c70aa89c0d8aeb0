package theme

import javax.inject.Inject

/** The app's theme as a screen gets it injected (the settings screen reads nothing from it). */
class ThemeManager @Inject constructor()
