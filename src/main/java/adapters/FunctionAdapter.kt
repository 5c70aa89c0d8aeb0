package adapters

/** A Kotlin function as the one-method function interface futures are transformed with. */
@Suppress("UNUSED_PARAMETER")
class FunctionAdapter<I, O>(kind: Int, private val function: (I) -> O) : androidx.arch.core.util.Function<I, O> {
    override fun apply(input: I): O = function(input)
}
