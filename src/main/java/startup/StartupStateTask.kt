/*
 * Suspends in the given coroutine scope until the owner's lifecycle reaches minState, then hands
 * the resolved startup state to the main activity.
 */
package startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity

/** Applies the resolved startup state to the main screen once it is at least [minState]. */
class StartupStateTask(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val activity: MainActivity,
    private val state: StartupState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the lifecycle is destroyed before it reaches minState, applyStartupState is never
        // called.
        owner.lifecycle.withStateAtLeast(minState) { activity.applyStartupState(state) }
    }
}
