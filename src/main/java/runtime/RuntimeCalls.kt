package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/** Node updates and launched effects as the lowered code calls them. */
object RuntimeCalls {
    /** Sets value on the node being built through setter, when it is new or changed (Updater.set). */
    @JvmStatic
    fun <T, V> update(setter: T.(V) -> Unit, composer: Composer, value: V) = O0.b_2.v(setter, composer, value)

    /** LaunchedEffect(key, effect): runs effect in the composition's scope, again when key changes. */
    @JvmStatic
    fun launchedEffect(effect: Any, composer: Composer, key: Any?) = composer.emit {
        val block = effect.asLambda<suspend CoroutineScope.() -> Unit>()
        LaunchedEffect(key, block)
    }
}
