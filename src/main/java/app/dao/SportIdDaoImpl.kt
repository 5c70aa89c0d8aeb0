/*
 * Stores and clears the signed-in sport-id user through Room. insert binds the User's nine fields
 * into an INSERT OR REPLACE statement and passes it to the database's insertOne helper, and
 * deleteAll runs one shared DELETE through execute. Both adapters are built from the same database
 * the class was created with.
 */
package app.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.query.execute
import app.data.query.insertOne
import data.UserDao
import json.MoshiProvider
import nu.veldezo.shared.data.model.Images
import nu.veldezo.sportid.data.model.User

/**
 * Room's DAO for the sport-id database's user table: the signed-in account, one row per id. The
 * country is stored by its two-letter code, the gender by its key, the avatar as JSON.
 */
class SportIdDaoImpl(private val database: RoomDatabase) : UserDao {
    /**
     * OR REPLACE means a second insert with the same id overwrites the stored row instead of
     * failing.
     */
    private val insertAdapter = object : EntityInsertionAdapter<User>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `user` (`id`,`first_name`,`last_name`,`date_of_birth`,`email`,`country`,`gender`,`avatar`,`age`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Placeholder indexes are 1-based and follow the column order of createQuery, so a column
        // added there needs a matching bind here.
        override fun bind(statement: SupportSQLiteStatement, entity: User) {
            // Both helpers bind SQL NULL for a null value, because bindString and bindLong take
            // only non-null values.
            fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindString(index, value)
            fun long(index: Int, value: Long?) = if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.firstName)
            statement.bindString(3, entity.lastName)
            long(4, entity.dateOfBirth?.time)
            text(5, entity.email)
            text(6, entity.country?.alpha2)
            text(7, entity.gender?.key)
            // A nullSafe Moshi adapter writes the text "null" for a missing avatar, so column 8
            // always holds a string and never SQL NULL.
            statement.bindString(8, MoshiProvider.moshi.adapter(Images::class.java).nullSafe().toJson(entity.avatar))
            long(9, entity.age?.toLong())
        }
    }

    /**
     * One compiled DELETE, reused by every deleteAll call.
     */
    private val deleteAll = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `user`"
    }

    override suspend fun insert(user: User) {
        database.insertOne(insertAdapter, user)
    }

    override suspend fun deleteAll() {
        database.execute(deleteAll)
    }
}
