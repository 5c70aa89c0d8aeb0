package helpers

import app.storage.Local

/**
 * Whether the user may get Plus straight away: a user signed in with an account. A user without
 * one (a free, anonymous user) is asked to sign in first, so a purchase is tied to an account.
 */
fun getIsPremium(): Boolean = Local.isLoggedIn()
