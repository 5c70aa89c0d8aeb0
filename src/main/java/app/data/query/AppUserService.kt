/*
 * Room insertion adapter for gps_live_tracking_session. bind serializes the participant, race and
 * last passing with the Moshi instance from the repository's lazy converters, and stores the
 * service type and state as enum names. readGpsSession in CacheRows reads the same columns back in
 * the same order.
 */
package app.data.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.list.model.GpsLiveTrackingSession
import data.db.JsonConverters
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

/**
 * Writes the live tracking session to gps_live_tracking_session, replacing the stored one with the
 * same id. The participant, race and last passing are stored as JSON.
 */
class AppUserService(database: RoomDatabase, private val dao: GpsSessionRepository) :
    EntityInsertionAdapter<GpsLiveTrackingSession>(database) {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `gps_live_tracking_session` (`id`,`participant`,`race`,`lastPassing`,`serviceType`,`state`) VALUES (?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: GpsLiveTrackingSession) {
        // The lazy converters are resolved on each bind, and the first bind builds them.
        val moshi = (dao.`lazyDelegate$delegate`.value as JsonConverters).moshi
        statement.bindLong(1, entity.id)
        statement.bindString(2, moshi.adapter(Participant::class.java).toJson(entity.participant))
        statement.bindString(3, moshi.adapter(Race::class.java).toJson(entity.race))
        statement.bindString(4, moshi.adapter(LastGpsPassing::class.java).toJson(entity.lastPassing))
        // Enum names are stored, so renaming a constant leaves older rows unreadable by the
        // caller's name-to-enum mapping.
        statement.bindString(5, entity.serviceType.name)
        statement.bindString(6, entity.state.name)
    }
}
