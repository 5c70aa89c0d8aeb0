package cg

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The dispatcher for blocking input and output. */
class IoScheduler private constructor() {
    companion object {
        @JvmField
        val INSTANCE: CoroutineContext = Dispatchers.IO
    }
}
