package concurrent

import java.util.concurrent.CountDownLatch

/** A gate one thread waits at until another opens it once its result is set. */
class ResultHolder {
    private val latch = CountDownLatch(1)

    fun open() = latch.countDown()

    fun await() = latch.await()
}
