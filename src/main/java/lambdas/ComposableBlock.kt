package lambdas

/** A composable lambda (W0.d_2) under the name the lowered singletons build it by. */
class ComposableBlock(key: Int, block: Any, tracked: Boolean) : W0.d_2(key, block, tracked)
