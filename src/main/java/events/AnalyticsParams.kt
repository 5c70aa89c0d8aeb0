package events

/** The parameters of the screens' view events. */
class AnalyticsParams private constructor(values: Map<String, Any?>) : analytics.AnalyticsParams(values) {

    /** A custom shortcut's view: the shortcut's id and name. */
    constructor(shortcutId: Any?, shortcutName: String, unused: Any?) :
        this(mapOf("shortcut_id" to shortcutId, "shortcut_name" to shortcutName))

    /** A view by [kind]: 4 a timetable day of an event, 12 an article's title and id. */
    constructor(text: String, kind: Int, id: Any?) : this(
        when (kind) {
            4 -> mapOf("day" to text, "event_id" to id)
            12 -> mapOf("title" to text, "article_id" to id)
            else -> mapOf("name" to text, "id" to id)
        }
    )
}
