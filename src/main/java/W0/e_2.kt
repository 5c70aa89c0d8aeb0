package W0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/** The runtime's composable lambda helpers as the lowered code calls them. */
object e_2 {
    /** The composable lambda remembered at this point of the composition under [key], updated to [block]. */
    @JvmStatic
    fun e(key: Int, block: Any, composer: Composer): d_2 = d_2(composableLambda(composer, key, true, block))
}
