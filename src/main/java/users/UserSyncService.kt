package users

import androidx.room.RoomDatabase
import app.data.query.EntityInsertAdapter
import entities.User2

/** Keeps the chat store's users up to date: writes a user row, replacing the stored one. */
class UserSyncService(private val database: RoomDatabase) {
    private val userInsert by lazy { EntityInsertAdapter(database, 14) }

    fun store(user: User2) {
        userInsert.insert(user)
    }
}
