package app.repository

import app.data.query.TimetableCacheDaos
import api.TimetableApi

/**
 * Holds the timetable API and cache DAO, which the timetable fetch uses.
 */
class TimetableRepository(
    val timetableApi: TimetableApi,
    val timetableCacheDao: TimetableCacheDaos,
)
