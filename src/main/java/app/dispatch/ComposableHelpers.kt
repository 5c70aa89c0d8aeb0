package app.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import runtime.RuntimeCalls
import runtime.asLambda
import runtime.emit

/** Effects, state and node updates as the screens' lowered content calls them. */
object ComposableHelpers {
    /** LaunchedEffect(key, effect): runs the effect in the composition's scope, again when key changes. */
    @JvmStatic
    fun LaunchedEffect(effect: Any, composer: Composer, key: Any?) = RuntimeCalls.launchedEffect(effect, composer, key)

    /** LaunchedEffect(key1, key2, effect): restarted whenever either key changes. */
    @JvmStatic
    fun LaunchedEffectWithKeys(key1: Any?, key2: Any?, effect: Any, composer: Composer) = composer.emit {
        LaunchedEffect(key1, key2, effect.asLambda<suspend CoroutineScope.() -> Unit>())
    }

    /** The state a remembered flag is kept in (mutableStateOf). */
    @JvmStatic
    fun <T> remember(value: T): MutableState<T> = mutableStateOf(value)

    /** Sets value on the node being built through setter, when it is new or changed (Updater.set). */
    @JvmStatic
    fun <T, V> set(setter: T.(V) -> Unit, composer: Composer, value: V) = O0.b_2.v(setter, composer, value)
}
