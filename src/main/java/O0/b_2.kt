package O0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import runtime.ComposableHelpers
import runtime.asLambda
import runtime.emit

/** Compose runtime steps the lowered composables reach under this name. */
object b_2 {
    /** Sets value on the node being built through setter, when it is new or changed. */
    @JvmStatic
    fun <T, V> v(setter: T.(V) -> Unit, composer: Composer, value: V) = Updater<T>(composer).set(value, setter)

    /** The changed flags passed on when a composable restarts itself. */
    @JvmStatic
    fun z(flags: Int): Int = ComposableHelpers.updateChangedFlags(flags)

    /** CompositionLocalProvider(values, content). */
    @JvmStatic
    fun b(values: Array<ProvidedValue<*>>, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
        composer.emit {
            CompositionLocalProvider(*values, content = content.asLambda<@Composable () -> Unit>())
        }

    /** SideEffect(effect): runs effect after each successful composition. */
    @JvmStatic
    fun i(effect: () -> Unit, composer: Composer) = composer.emit { SideEffect(effect) }

    /** mutableStateOf(value). */
    @JvmStatic
    fun <T> r(value: T): MutableState<T> = mutableStateOf(value)

    /** The frame clock of the coroutine context. */
    @JvmStatic
    fun p(context: kotlin.coroutines.CoroutineContext): FrameClock =
        FrameClock(
            context[androidx.compose.runtime.MonotonicFrameClock] ?: error("No frame clock in the coroutine context")
        )

    /** A coroutine's frame clock: H waits for the next frame and runs the callback with its time. */
    class FrameClock(private val clock: androidx.compose.runtime.MonotonicFrameClock) {
        suspend fun <R> H(onFrame: (Long) -> R): R = clock.withFrameNanos(onFrame)
    }
}
