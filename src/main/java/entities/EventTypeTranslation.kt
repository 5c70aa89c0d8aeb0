package entities

/**
 * A row of the chat store's `event_type_translation` table.
 */
data class EventTypeTranslation(
    val eventType: String,
    val label: String,
    val translation: String,
    var id: Long = 0L,
)
