/*
 * Reads and writes rows of the event_type_translation table through the database handed in. getAll
 * walks a cursor over every row and turns each into an EventTypeTranslation. insert, update and
 * delete each go through the private write helper, which runs one SQL statement with bound
 * arguments on the writable database. Every read and write first asserts it is off the main
 * thread.
 */
package app.persistence.dao

import com.garnoro.close.persistence.CloseDatabase_Impl
import entities.EventTypeTranslation

/** The chat store's DAO of the event_type_translation table. */
class EventTypeDao(val __db: CloseDatabase_Impl) {
    fun getAll(): List<EventTypeTranslation> {
        __db.assertNotMainThread()
        // use closes the cursor once the list is built, and also when a column lookup throws;
        // getColumnIndexOrThrow fails on a missing column rather than reading a wrong one.
        return __db.query("SELECT * FROM event_type_translation", emptyArray()).use { c ->
            generateSequence {
                // generateSequence stops at the first null, so the sequence ends when moveToNext
                // finds no more rows; an empty table gives an empty list.
                if (!c.moveToNext()) null else EventTypeTranslation(
                    c.getString(c.getColumnIndexOrThrow("eventType")), c.getString(c.getColumnIndexOrThrow("label")),
                    c.getString(c.getColumnIndexOrThrow("translation")), c.getLong(c.getColumnIndexOrThrow("id")),
                )
            }.toList()
        }
    }

    /**
     * The id is not bound here, so the row gets whatever id the table gives it; the passed
     * object's id is not read.
     */
    fun insert(translation: EventTypeTranslation) = write(
        "INSERT INTO event_type_translation (eventType, label, translation) VALUES (?, ?, ?)",
        arrayOf(translation.eventType, translation.label, translation.translation),
    )

    /**
     * Matches by id; if no row has that id, nothing changes and no error is raised.
     */
    fun update(translation: EventTypeTranslation) = write(
        "UPDATE event_type_translation SET eventType = ?, label = ?, translation = ? WHERE id = ?",
        arrayOf(translation.eventType, translation.label, translation.translation, translation.id),
    )

    fun delete(translation: EventTypeTranslation) = write("DELETE FROM event_type_translation WHERE id = ?", arrayOf(translation.id))

    private fun write(sql: String, args: Array<Any?>) {
        __db.assertNotMainThread()
        __db.openHelper.writableDatabase.execSQL(sql, args)
    }
}
