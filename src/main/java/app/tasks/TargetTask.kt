package app.tasks

import app.main.MainViewModel
import app.routes.RouteRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** MainViewModel's loads for a target by index, run as a coroutine block: 14 publishes the routes. */
class TargetTask(
    private val viewModel: MainViewModel,
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            14 -> viewModel.routes.emit((target as RouteRequest).loadRoutes())
        }
    }
}
