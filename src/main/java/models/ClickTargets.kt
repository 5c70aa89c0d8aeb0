package models

/** A notification without a screen of its own. */
object NoTarget

/** A notification that leads to a list. */
object ListTarget

/** A notification that leads to the overview. */
object OverviewTarget

/** A notification that leads to item [id] of list [parentId]. */
data class DetailTarget(val id: Long, val parentId: Long?)
