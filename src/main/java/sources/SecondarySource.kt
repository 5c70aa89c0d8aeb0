package sources

/** The second of the two sources a [serialization.SourceFactory] can provide; its [name] tells them apart. */
object SecondarySource {
    const val name: String = "secondary"

    override fun toString(): String = name
}
