/*
 * Gives lowered Compose calls access to collectAsState. Each method collects inside composer.emit
 * and hands back the State that was produced there.
 */
package flows

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import runtime.emit

/** A flow collected into a state for the composition (collectAsState), as the lowered code calls it. */
object FlowStates {
    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> {
        var state: State<T>? = null
        // The state can only be captured inside the block, so it is set only once emit has run it.
        // Otherwise the !! below throws.
        composer.emit { state = flow.collectAsState() }
        return state!!
    }

    @JvmStatic
    fun <T> collect(flow: StateFlow<T>, composer: Composer): State<T> = collectAsState(flow, composer)

    @JvmStatic
    fun <T> collectAsStateWithInitial(flow: Flow<T>, initial: T, composer: Composer): State<T> {
        var state: State<T>? = null
        // A plain flow has no current value, so initial is shown until the flow first emits.
        composer.emit { state = flow.collectAsState(initial) }
        return state!!
    }
}
