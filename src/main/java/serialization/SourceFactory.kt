package serialization

/**
 * Merged lambda that provides a source object lazily. Kind 0 yields the [source] it was made with
 * (app.theme.DependencyFactory kinds 1 and 4 make one for [sources.PrimarySource] and [sources.SecondarySource]).
 */
class SourceFactory(private val source: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> source
        else -> throw IllegalArgumentException("No source of kind $kind")
    }
}
