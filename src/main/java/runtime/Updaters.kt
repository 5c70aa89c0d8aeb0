package runtime

import androidx.compose.runtime.Composer

/** The node updater step (Updater.set) under this name. */
object Updaters {
    @JvmStatic
    fun <T, V> set(setter: T.(V) -> Unit, composer: Composer, value: V) = O0.b_2.v(setter, composer, value)
}
