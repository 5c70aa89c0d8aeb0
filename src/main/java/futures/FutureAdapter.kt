package futures

import com.google.common.util.concurrent.ListenableFuture
import initializers.InitTask

/** Futures of start-up tasks. */
object FutureAdapter {
    /** The future of [task]'s work, started now. */
    @JvmStatic
    fun <T> getFuture(task: InitTask<T>): ListenableFuture<T> = task.start()
}
