package W0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda (the runtime's ComposableLambdaImpl) as the lowered code builds and passes it. */
open class d_2(@JvmField val lambda: ComposableLambda) : ComposableLambda by lambda {
    constructor(key: Int, block: Any, tracked: Boolean) : this(composableLambdaInstance(key, tracked, block))

    /** invoke(p1, composer, changed). */
    fun h(p1: Any?, composer: Composer, changed: Int): Any? = invoke(p1, composer, changed)

    override fun equals(other: Any?): Boolean = other is d_2 && other.lambda == lambda
    override fun hashCode(): Int = lambda.hashCode()
}
