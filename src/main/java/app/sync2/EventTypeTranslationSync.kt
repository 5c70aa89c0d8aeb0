package app.sync2

import app.persistence.dao.EventTypeDao
import entities.EventTypeTranslation
import com.garnoro.close.model.transfer.EventTypeTranslationKey

class EventTypeTranslationSync(private val eventTypeDao: EventTypeDao) {

    /** The stored translations. */
    fun list(): List<EventTypeTranslation> = eventTypeDao.getAll()

    /**
     * Makes the table mirror the given list, keyed by event type and label. It updates rows only
     * when they differ, inserts new keys and deletes leftovers.
     */
    fun syncEventTypeTranslations(
        newEventTypeTranslations: List<EventTypeTranslation>
    ) {
        // With duplicate keys in the input, the last entry wins.
        val new =
            newEventTypeTranslations.associateBy { EventTypeTranslationKey(it.eventType, it.label) }
        val oldList = eventTypeDao.getAll()

        // Cast to MutableMap so matched keys can be removed. Whatever remains afterwards are rows
        // absent from the new list.
        val old = oldList
            .associateBy  {
                EventTypeTranslationKey(it.eventType, it.label)
            } as MutableMap<EventTypeTranslationKey, EventTypeTranslation>

        var anythingChanged = false
        new.entries.forEach { (id, newTranslation) ->
            val oldTranslation = old[id]
            when {
                oldTranslation != null -> {
                    // remove old in order to check for deletes later
                    old.remove(id)

                    if (oldTranslation != newTranslation) {
                        // Keeping the stored id makes the update target the existing row.
                        newTranslation.id = oldTranslation.id
                        eventTypeDao.update(newTranslation)
                        anythingChanged = true
                    }
                }

                else -> {
                    eventTypeDao.insert(newTranslation)
                    anythingChanged = true
                }
            }
        }

        // if not already removed in prior loop, remove remaining locals
        if (old.isNotEmpty()) {
            old.values.forEach { eventTypeDao.delete(it) }
            anythingChanged = true
        }

    if  (anythingChanged) {
        val locales: Map<EventTypeTranslationKey, String> = newEventTypeTranslations.associateBy(
            { EventTypeTranslationKey(it.eventType, it.label) },
            { it.translation }
        )
    }

    }
}
