package composelambda

import androidx.compose.runtime.Composer
import W0.d_2
import W0.e_2

/** The remembered composable lambda (rememberComposableLambda) under this name. */
object ComposableLambdas {
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): d_2 = e_2.e(key, block, composer)
}
