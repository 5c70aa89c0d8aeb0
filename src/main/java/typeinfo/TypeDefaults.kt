package typeinfo

/** The empty qualifier set a JSON adapter is looked up with when no annotations apply. */
object TypeDefaults {
    @JvmField
    val EMPTY: Set<Annotation> = emptySet()
}
