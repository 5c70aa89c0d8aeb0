package analytics

/** The parameters of an analytics event, by name. */
open class AnalyticsParams(values: Map<String, Any?>) : Map<String, Any?> by values {
    constructor(vararg values: Pair<String, Any?>) : this(mapOf(*values))

    /** The parameters of an event about a race: its id and title. */
    constructor(raceId: Long, raceTitle: String?) : this(mapOf("race_id" to raceId, "race_title" to raceTitle))

    /** The parameters of an event about a shortcut: its id and title (the Unit only tells this form apart). */
    constructor(shortcutId: Long, shortcutTitle: String?, @Suppress("UNUSED_PARAMETER") kind: Unit = Unit) :
        this(mapOf("shortcut_id" to shortcutId, "shortcut_title" to shortcutTitle))

    /** The parameters of an event about a participant: their id. */
    constructor(participantId: Long) : this(mapOf("participant_id" to participantId))

    /** The parameters of an event that only tells what kind of thing happened on the screen. */
    constructor(type: Type) : this(mapOf("type" to type.value))

    /** The kinds of screen event a parameter set can name. */
    enum class Type(val value: String) {
        /** The screen shows its progress indicator while it loads. */
        SHOW_PROGRESS("show_progress"),
    }
}
