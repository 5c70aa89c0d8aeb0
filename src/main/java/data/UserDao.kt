package data

import nu.veldezo.sportid.data.model.User

/** The signed-in account's row (table user of the sport-id database). */
interface UserDao {
    /** Stores the account, replacing a stored row with the same id. */
    suspend fun insert(user: User)

    suspend fun deleteAll()
}
