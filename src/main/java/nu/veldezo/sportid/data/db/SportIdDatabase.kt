package nu.veldezo.sportid.data.db

import data.UserDao
import persistence.BaseDatabase

/** The signed-in sport-id user, one table. Room builds it as [SportIdDatabase_Impl]. */
abstract class SportIdDatabase : BaseDatabase() {
    abstract fun userDao(): UserDao
}
