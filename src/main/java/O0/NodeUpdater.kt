package O0

import androidx.compose.runtime.Composer

/** The node updater step (Updater.set) under this name. */
object NodeUpdater {
    @JvmStatic
    fun <T, V> set(setter: T.(V) -> Unit, composer: Composer, value: V) = b_2.v(setter, composer, value)
}
