package app.persistence.dao

import app.data.query.CleanupStatement
import app.sync2.getQueueItemsWhere
import com.garnoro.close.persistence.CloseDatabase_Impl
import entities.QueueItem
import java.util.Date

/**
 * The chat store's send queue (queue_item): due jobs are claimed under a pick-up token, run, and
 * then deleted, or put back to READY for the next run.
 */
class QueueItemDao(val database: CloseDatabase_Impl) {
    private val claimStatement = CleanupStatement(database, 6)
    private val resetStatement = CleanupStatement(database, 7)

    /** Claims up to [limit] due READY jobs for [token] and returns them in id order. */
    fun claimQueueItems(token: String, now: Date, limit: Int): List<QueueItem> {
        database.assertNotMainThread()
        val statement = claimStatement.acquire()
        try {
            statement.bindString(1, token)
            statement.bindLong(2, now.time)
            statement.bindLong(3, limit.toLong())
            database.runInTransaction(Runnable { statement.executeUpdateDelete() })
        } finally {
            claimStatement.release(statement)
        }
        return ChatHolder(database).getQueueItemsWhere("pickUpToken = ? ORDER BY id", arrayOf(token))
    }

    /** Puts the due jobs that a run claimed but did not finish back to READY. */
    fun resetQueueItems(now: Date) {
        database.assertNotMainThread()
        val statement = resetStatement.acquire()
        try {
            statement.bindLong(1, now.time)
            database.runInTransaction(Runnable { statement.executeUpdateDelete() })
        } finally {
            resetStatement.release(statement)
        }
    }

    fun delete(queueItem: QueueItem) {
        database.assertNotMainThread()
        database.openHelper.writableDatabase.execSQL("DELETE FROM queue_item WHERE id = ?", arrayOf<Any?>(queueItem.id))
    }
}
