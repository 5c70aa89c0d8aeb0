package app.data.database

/** The events_overview table's DAO under the name the event repository uses. */
typealias MireRiaDao = app.data.query.NotificationDaos
