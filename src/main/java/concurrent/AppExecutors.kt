package concurrent

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app's background executors. */
object AppExecutors {
    private val diskIo: Executor = Executors.newSingleThreadExecutor()

    /** One background thread for disk and service work. */
    @JvmStatic
    fun diskIo(): Executor = diskIo
}
