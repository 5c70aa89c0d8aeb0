package providers

/** A function that always gives the same value, chosen by [kind]. */
class ConstantLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // the number of pages of the paid features' learn-more pager
        23 -> LEARN_MORE_PAGES
        else -> Unit
    }

    companion object {
        const val LEARN_MORE_PAGES = 3
    }
}
