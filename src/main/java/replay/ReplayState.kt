package replay

/** One screen state a replay host shows, known by its id. */
data class ReplayState(val id: String)
