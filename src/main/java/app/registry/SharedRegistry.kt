package app.registry

import logging.Logger

/** The app's shared log, under the names its callers use. */
object SharedRegistry {
    @JvmField
    val logger: Logger = Logger

    @JvmField
    val sharedLock: Logger = Logger

    @JvmStatic
    fun log(message: String) = Logger.log(message)
}
