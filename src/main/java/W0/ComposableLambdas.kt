package W0

import androidx.compose.runtime.Composer

/** The remembered composable lambda (rememberComposableLambda) under this name. */
object ComposableLambdas {
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): d_2 = e_2.e(key, block, composer)
}
