package O0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import runtime.ComposableHelpers

/** Compose runtime steps the lowered composables reach under this name. */
object b_2 {
    /** Sets value on the node being built through setter, when it is new or changed. */
    @JvmStatic
    fun <T, V> v(setter: T.(V) -> Unit, composer: Composer, value: V) = Updater<T>(composer).set(value, setter)

    /** The changed flags passed on when a composable restarts itself. */
    @JvmStatic
    fun z(flags: Int): Int = ComposableHelpers.updateChangedFlags(flags)
}
