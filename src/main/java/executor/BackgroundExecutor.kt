package executor

import java.util.concurrent.Executors

/** Runs start-up work off the main thread, one task after another. */
object BackgroundExecutor {
    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "background").apply { isDaemon = true }
    }

    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
