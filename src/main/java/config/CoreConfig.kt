package config

/** The app's core settings: which features are on, and which request failures mean the device has no network. */
object CoreConfig {
    val flags = Flags()

    /** The statuses of a request that failed for want of a network: no connection (0) and a timeout (-2). */
    val networkErrorCodes: List<Int> = listOf(0, -2)

    class Flags {
        /** A request that fails for want of a network opens the no-internet dialog. */
        val noInternetDialog: Boolean = true
    }
}
