package sources

/** The first of the two sources a [serialization.SourceFactory] can provide; its [name] tells them apart. */
object PrimarySource {
    const val name: String = "primary"

    override fun toString(): String = name
}
