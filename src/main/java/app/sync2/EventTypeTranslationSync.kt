package app.sync2

import app.persistence.dao.EventTypeDao
import com.garnoro.close.model.entity.EventTypeTranslation
import com.garnoro.close.model.transfer.EventTypeTranslationKey

class EventTypeTranslationSync(private val eventTypeDao: EventTypeDao) {

    /**
     * Makes the table mirror the given list, keyed by event type and locale. It updates rows only
     * when they differ, inserts new keys and deletes leftovers.
     */
    fun syncEventTypeTranslations(
        newEventTypeTranslations: List<EventTypeTranslation>
    ) {
        // With duplicate keys in the input, the last entry wins.
        val new =
            newEventTypeTranslations.associateBy { EventTypeTranslationKey(it.event_type, it.locale) }
        val oldList = eventTypeDao.getAll()

        // Cast to MutableMap so matched keys can be removed. Whatever remains afterwards are rows
        // absent from the new list.
        val old = oldList
            .associateBy  {
                EventTypeTranslationKey(it.event_type, it.locale)
            } as MutableMap<EventTypeTranslationKey, EventTypeTranslation>

        var anythingChanged = false
        new.entries.forEach { (id, newTranslation) ->
            val oldTranslation = old[id]
            when {
                oldTranslation != null -> {
                    // remove old in order to check for deletes later
                    old.remove(id)

                    if (oldTranslation != newTranslation) {
                        // Keeping the stored _id makes the update target the existing row.
                        newTranslation._id = oldTranslation._id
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
            { EventTypeTranslationKey(it.event_type, it.locale) },
            { it.name }
        )
    }

    }
}
