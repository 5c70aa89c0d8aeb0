package nu.veldezo.shared.analytics

/** The analytics providers under the name the main screen's observers read them. */
object Analytics {
    object Provider {
        val FIREBASE = nu.veldezo.shared.analytics.Provider.FIREBASE
    }
}
