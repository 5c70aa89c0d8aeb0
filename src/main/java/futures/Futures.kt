package futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** A future handed out to Java callers. */
typealias FutureHandle = ListenableFuture<*>

/** A thread waiting for a future's value, in the future's stack of waiters. */
class FutureWaiter(@Volatile @JvmField var thread: Thread?) {
    @Volatile
    @JvmField
    var next: FutureWaiter? = null
}

/** A listener to run on completion, in the future's stack of listeners. */
class FutureListener(@JvmField val task: Runnable?, @JvmField val executor: Executor?) {
    @JvmField
    var next: FutureListener? = null
}

/** The state of a resolvable future that the atomic helper updates: value, listeners, waiters. */
open class FutureBase {
    @Volatile
    @JvmField
    var value: Any? = null

    @Volatile
    @JvmField
    var listeners: FutureListener? = null

    @Volatile
    @JvmField
    var waiters: FutureWaiter? = null
}
