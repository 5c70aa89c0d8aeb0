package app.concurrent

import android.os.Looper

import java.util.concurrent.atomic.AtomicInteger

/**
 * Computes a value once and shares it, or the failure, with every caller.
 */
abstract class BlockingResult : ResultSource, Runnable {

    /**
     * The computed result. It could be a throwable if the computation failed.
     */
    @Volatile
    var result: Any? = null

    /**
     * Maintains state of the result between [Idle], [Computing], [Complete]
     * or [Exception].
     */
    val state = AtomicInteger(
        Idle
    )

    /**
     * Provides the value when state is [Complete] and throws the failure when state is [Exception],
     * else computes it or waits for computation [Computing] to be done.
     * @return a result.
     */
    override fun get(): Any? {
        // State is re-read after each run or wait. A run that loses the race returns at once and
        // falls into the Computing wait.
        while (true) {
            when (state.get()) {
                Idle -> {
                    val currentThread = Thread.currentThread()
                    if (mainThread == null) {
                        mainThread = Looper.getMainLooper().thread
                    }
                    // The main thread never computes. It waits until some other thread calls run,
                    // and blocks for as long as none does.
                    if (currentThread == mainThread) {
                        awaitDone()
                    } else run()
                }

                Computing -> awaitDone()
                // The same stored throwable is rethrown on every call.
                Exception -> throw result as Throwable
                Complete -> return result as Any?
                else -> {}
            }
        }
    }

    /**
     * Provides the value when state is [Complete] and null when state is [Exception],
     * else computes it or waits for computation [Computing] to be done.
     * @return a result.
     */
    override fun awaitResult(): Any? {
        while (true) {
            when (state.get()) {
                Idle -> {
                    val currentThread = Thread.currentThread()
                    if (mainThread == null) {
                        mainThread = Looper.getMainLooper().thread
                    }
                    if (currentThread == mainThread) {
                        awaitDone()
                    } else run()
                }

                Computing -> awaitDone()
                // A failure and a computed null both come back as null here.
                Exception -> return null
                Complete -> return result as Any?
                else -> {}
            }
        }
    }

    /**
     * Blocks the calling thread while the state is [Idle] or [Computing].
     */
    fun awaitDone() {
        synchronized(this) {
            while (true) {
                // State is checked while holding the monitor, and run notifies under that same
                // monitor, so a wake-up cannot slip in between the check and wait.
                val current = state.get()
                if (current != Idle && current != Computing) {
                    return
                }
                (this as java.lang.Object).wait()
            }
        }
    }

    /**
     * Performs the computation.
     */
    override fun run() {
        /*
        Only the thread that moves the state from Idle to Computing performs the computation;
        any other thread returns right away.
         */
        if (state.compareAndSet(Idle, Computing)) {
            try {
                result = compute()
                // The result is written before the volatile state, so a reader that sees Complete
                // also sees the result.
                state.set(Complete)
            } catch (e: Throwable) {
                // Store the failure as the result
                result = e
                state.set(Exception)
            } finally {
                // Notifies results available.
                synchronized(this) {
                    (this as java.lang.Object).notifyAll()
                }
            }
        }
    }

    /**
     * Operation to be computed and returns a result
     * @return a result.
     */
    abstract fun compute(): Any?

    companion object {
        private const val Idle = 0
        private const val Computing = 1
        private const val Complete = 2
        // awaitDone treats any value other than Idle or Computing as finished.
        private const val Exception = 999

        /**
         * Main thread instance, which was used to invoke [android.app.Activity] events and
         * manipulates UI.
         */
        @JvmStatic
        var mainThread: Thread? = null
    }
}
