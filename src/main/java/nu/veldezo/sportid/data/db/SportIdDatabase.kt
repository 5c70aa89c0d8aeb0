package nu.veldezo.sportid.data.db

import persistence.BaseDatabase

/** The signed-in sport-id user, one table. Room builds it as [SportIdDatabase_Impl]. */
abstract class SportIdDatabase : BaseDatabase()
