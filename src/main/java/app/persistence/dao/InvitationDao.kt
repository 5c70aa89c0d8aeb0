/*
 * Reads and writes rows of the invitation table through the database handed in. getAll turns every
 * row into an Invitation. insert writes all five columns, including the id, and update is that
 * same call; delete removes by id. Writes go through the private write helper, and each method
 * asserts it is off the main thread first.
 */
package app.persistence.dao

import com.garnoro.close.persistence.CloseDatabase_Impl
import entities.Invitation

/** The chat store's DAO of the invitation table. */
class InvitationDao(val __db: CloseDatabase_Impl) {
    fun getAll(): List<Invitation> {
        __db.assertNotMainThread()
        return __db.query("SELECT * FROM invitation", emptyArray()).use { c ->
            generateSequence {
                if (!c.moveToNext()) null else Invitation(
                    c.getLong(c.getColumnIndexOrThrow("id")), c.getLong(c.getColumnIndexOrThrow("chatId")),
                    c.getLong(c.getColumnIndexOrThrow("showId")), c.getLong(c.getColumnIndexOrThrow("invitedByUserId")),
                    c.getString(c.getColumnIndexOrThrow("purchasedItemCollectionUuid")),
                )
            }.toList()
        }
    }

    /**
     * INSERT OR REPLACE with the id bound: an existing row with the same id is replaced, so
     * inserting the same invitation twice does not fail.
     */
    fun insert(invitation: Invitation) = write(
        "INSERT OR REPLACE INTO invitation (id, chatId, showId, invitedByUserId, purchasedItemCollectionUuid) VALUES (?, ?, ?, ?, ?)",
        with(invitation) { arrayOf(id, chatId, showId, invitedByUserId, purchasedItemCollectionUuid) },
    )

    fun update(invitation: Invitation) = insert(invitation)

    fun delete(invitation: Invitation) = write("DELETE FROM invitation WHERE id = ?", arrayOf(invitation.id))

    private fun write(sql: String, args: Array<Any?>) {
        __db.assertNotMainThread()
        __db.openHelper.writableDatabase.execSQL(sql, args)
    }
}
