package app.data.query

/** The timetable_cache table's DAO under the name the timetable repository uses. */
typealias TimetableCacheDaos = ClassificationDaos

/** Stores the race's timetable, replacing the one stored before. */
suspend fun TimetableCacheDaos.insertTimetable(entity: app.list.model.TimetableCacheEntity) =
    database.insertOne(insertAdapter, entity)
