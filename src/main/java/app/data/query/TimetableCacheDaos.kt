package app.data.query

/** The timetable_cache table's DAO under the name the timetable repository uses. */
typealias TimetableCacheDaos = ClassificationDaos
