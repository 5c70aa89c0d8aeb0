/*
 * Reads and writes rows of the publisher table through the database handed in. The all property
 * turns every row into a Publisher and runs a fresh query on each access. insert and update both
 * replace by id, and delete removes by id. Each access asserts it is off the main thread.
 */
package app.persistence.dao

import com.garnoro.close.persistence.CloseDatabase_Impl
import entities.Publisher

/** The chat store's DAO of the publisher table. */
class PublisherDao(val __db: CloseDatabase_Impl) {
    val all: List<Publisher>
        get() {
            __db.assertNotMainThread()
            return __db.query("SELECT * FROM publisher", emptyArray()).use { c ->
                generateSequence {
                    if (!c.moveToNext()) null else Publisher(
                        c.getLong(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("uuid")),
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getColumnIndexOrThrow("privacyUrl").let { if (c.isNull(it)) null else c.getString(it) },
                    )
                }.toList()
            }
        }

    fun insert(publisher: Publisher) = write(
        "INSERT OR REPLACE INTO publisher (id, uuid, name, privacyUrl) VALUES (?, ?, ?, ?)",
        with(publisher) { arrayOf(id, uuid, name, privacyUrl) },
    )

    fun update(publisher: Publisher) = insert(publisher)

    fun delete(publisher: Publisher) = write("DELETE FROM publisher WHERE id = ?", arrayOf(publisher.id))

    private fun write(sql: String, args: Array<Any?>) {
        __db.assertNotMainThread()
        __db.openHelper.writableDatabase.execSQL(sql, args)
    }
}
