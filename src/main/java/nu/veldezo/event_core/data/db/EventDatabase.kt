package nu.veldezo.event_core.data.db

import persistence.BaseDatabase

/**
 * The event app's cache: events, races, participants, rankings, timeline, weather and the other
 * tables of RoomSchemaCallback's Event branch. Room builds it as [EventDatabase_Impl].
 */
abstract class EventDatabase : BaseDatabase()
