package events

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import runtime.emit

/** One-off events of a screen as the lowered code observes them. */
object EventEffects {

    /**
     * Hands each value of [events] to [handler] (a suspend (CoroutineScope, event) function) while
     * the composition's lifecycle is at least [minState] (started by default); restarts when [keys]
     * change.
     */
    @JvmStatic
    fun observeEvents(
        events: Flow<*>,
        keys: Array<Any?>,
        lifecycleOwner: androidx.lifecycle.LifecycleOwner?,
        minState: Lifecycle.State?,
        handler: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
    ) = composer.emit {
        val owner = lifecycleOwner ?: LocalLifecycleOwner.current
        @Suppress("UNCHECKED_CAST")
        val onEvent = handler as suspend (CoroutineScope, Any?) -> Unit
        LaunchedEffect(events, owner, *keys) {
            owner.repeatOnLifecycle(minState ?: Lifecycle.State.STARTED) {
                val scope = this
                events.collect { onEvent(scope, it) }
            }
        }
    }

    /** Sets [flow]'s value. */
    @JvmStatic
    fun updateValue(flow: MutableStateFlow<*>, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (flow as MutableStateFlow<Any?>).value = value
    }
}
