package app.explore

/** An item of the explore header that keeps its identity through its [id]. */
interface IdentifiableItem {
    val id: Long
}
