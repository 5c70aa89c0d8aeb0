package app.main

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** MainViewModel's background work by index, run as a coroutine block: the work of [StartupTasks]. */
class MainTask(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StartupTasks(viewModel, index).run()
}
