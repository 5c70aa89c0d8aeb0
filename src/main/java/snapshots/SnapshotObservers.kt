package snapshots

/** The observers told of each applied snapshot change; changes to the list are made under lock. */
object SnapshotObservers {
    val lock = Any()

    @Volatile
    var applyObservers: List<Any?> = emptyList()
}
