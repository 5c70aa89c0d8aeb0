package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A flow's latest value as Compose state, for lowered content that hands the composer on by hand. */
object StateCollection {
    /** StateFlow.collectAsStateWithLifecycle(): collected while the lifecycle is at least started. */
    @JvmStatic
    fun collectAsStateWithLifecycle(flow: StateFlow<*>, composer: Composer): State<*> =
        composer.produce { flow.collectAsStateWithLifecycle() }

    /** Flow.collectAsState(initial): starts from [initial] until the flow emits. */
    @JvmStatic
    fun collectAsState(flow: Flow<*>, initial: Any?, composer: Composer): State<*> =
        composer.produce { flow.collectAsState(initial) }
}

/** Runs a composable that returns a value on this composer (a composable lambda is a (Composer, Int) function once compiled). */
internal fun <T> Composer.produce(content: @Composable () -> T): T {
    @Suppress("UNCHECKED_CAST")
    return (content as (Composer, Int) -> T)(this, 1)
}
