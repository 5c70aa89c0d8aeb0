package app.repository

import app.data.query.TimetableCacheDaos
import api.TimetableApi

/**
 * Holds only the timetable API and cache DAO as private dependencies.
 */
class TimetableRepository(
    private val timetableApi: TimetableApi,
    private val timetableCacheDao: TimetableCacheDaos,
)
