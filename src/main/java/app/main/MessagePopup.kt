package app.main

import com.google.android.material.snackbar.Snackbar
import nu.veldezo.event_core.feature.main.MainActivity

/** The main screen's error popup: a snackbar above the bottom navigation with the error's (translated) message. */
class MessagePopup(private val activity: MainActivity) {
    private var message: CharSequence = ""

    /** Sets the message shown: the string the error's key names, or the message as it came. */
    fun translate(text: String) {
        message = text
    }

    fun show() {
        Snackbar.make(activity.binding.root, message, Snackbar.LENGTH_LONG)
            .setAnchorView(activity.binding.bottomNavigation)
            .show()
    }
}
