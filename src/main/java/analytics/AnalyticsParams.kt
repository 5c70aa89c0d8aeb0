package analytics

/** The parameters of an analytics event, by name. */
open class AnalyticsParams(values: Map<String, Any?>) : Map<String, Any?> by values {
    constructor(vararg values: Pair<String, Any?>) : this(mapOf(*values))

    /** The parameters of an event about a race: its id and title. */
    constructor(raceId: Long, raceTitle: String?) : this(mapOf("race_id" to raceId, "race_title" to raceTitle))

    /** The parameters of an event about a shortcut: its id and title (the Unit only tells this form apart). */
    constructor(shortcutId: Long, shortcutTitle: String?, @Suppress("UNUSED_PARAMETER") kind: Unit = Unit) :
        this(mapOf("shortcut_id" to shortcutId, "shortcut_title" to shortcutTitle))
}
