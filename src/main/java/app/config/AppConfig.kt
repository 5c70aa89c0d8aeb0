package app.config

import java.util.Locale

/** What the API headers tell the server about the app; the Koin module provides the instance. */
class AppConfig(val appName: String, val versionCode: Int, val versionName: String) {
    /** The device's language at the time of the request. */
    val language: String get() = Locale.getDefault().language
}
