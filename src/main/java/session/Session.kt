package session

import app.storage.Local

/** The sign-in state of the app's user. */
object Session {
    fun isSignedIn(): Boolean = Local.isLoggedIn()
}
