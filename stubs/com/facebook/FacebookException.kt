// Stand-in for the Facebook SDK (not in the build; the app only builds an upload request with it).
package com.facebook

/** An error of the Facebook SDK. */
open class FacebookException(message: String?) : RuntimeException(message)
