package lambdas

import androidx.compose.runtime.Composer
import W0.d_2
import W0.e_2

/** The remembered composable lambda (rememberComposableLambda) under these names. */
object ContentLambdas {
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): d_2 = e_2.e(key, block, composer)
}

/** The remembered composable lambda (rememberComposableLambda) under these names. */
object ComposableLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): d_2 = e_2.e(key, block, composer)

    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): d_2 = e_2.e(key, block, composer)
}
