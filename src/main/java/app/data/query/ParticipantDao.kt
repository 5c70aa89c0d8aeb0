/*
 * Stores participants in the participant table and reads them back, either one by id or as the
 * followed ones. Every read maps rows through the companion's read with an empty prefix and the
 * shared JSON converters. Single-row reads take the first row, and list reads keep the query's
 * order. upsert, insertParticipants and the aliases that call them write through one insert
 * adapter in a transaction, while updateFollowing and clearFollowing rewrite is_following directly
 * in SQL. Observed reads run again whenever the participant table changes.
 */
package app.data.query

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.data.database.DaoProvider
import app.data.database.GeneratedInsertAdapter
import data.db.JsonConverters
import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.shared.data.model.Gender

/**
 * Room's DAO for the participant table: the participants the app has shown, with whether the user
 * follows them. Rows are replaced whole on insert.
 */
class ParticipantDao(@JvmField val database: RoomDatabase) {
    /**
     * The converters are resolved on first use, and read casts them to JsonConverters.
     */
    @JvmField
    val converters: Lazy<Any?> = lazy(DaoProvider(database, 16))

    @JvmField
    val adapters: Lazy<Any?> = lazy(DaoProvider(database, 17))

    private val insertAdapter = GeneratedInsertAdapter(database, this, 11)

    suspend fun getById(participantId: Long): Participant? =
        database.read("SELECT * FROM participant WHERE id = ?", participantId) { it.first(::read) }

    /** The participant as stored, again each time its row changes. */
    fun updateRequest(participantId: Long): LiveData<Participant?> =
        database.liveQuery("participant", "SELECT * FROM participant WHERE id = ?", participantId) { it.first(::read) }

    /**
     * Followed participants come from every race, sorted by the stored order column; in ascending
     * order SQLite puts null orders first.
     */
    fun observeFollowing(): LiveData<List<Participant>> =
        database.liveQuery("participant", "SELECT * FROM participant WHERE is_following = 1 ORDER BY `order`") { it.all(::read) }

    fun observeFollowingForRace(raceId: Long): LiveData<List<Participant>> =
        database.liveQuery("participant", "SELECT * FROM participant WHERE is_following = 1 AND race_id = ? ORDER BY `order`", raceId) {
            it.all(::read)
        }

    suspend fun upsert(participant: Participant) = database.insertOne(insertAdapter, participant)

    /** The stored participant with [participantId], null when there is none. */
    suspend fun findById(participantId: Long): Participant? = getById(participantId)

    /** Replaces the stored row of the participant. */
    suspend fun update(participant: Participant) = upsert(participant)

    /** Stores the participant. */
    suspend fun insertParticipant(participant: Participant) = upsert(participant)

    /**
     * All participants go in one transaction, so an exception on any row rolls the whole batch
     * back.
     */
    suspend fun insertParticipants(participants: List<Participant>) = database.insertEach(insertAdapter, participants)

    /** Marks exactly the given participants as followed. */
    suspend fun updateFollowing(ids: List<Long>) = database.write {
        // There is one placeholder per id, so for ids [7, 9] the SQL ends in IN (?,?): rows 7 and
        // 9 get 1 and every other row gets 0. An empty list gives IN (), which matches nothing, so
        // every row is unfollowed.
        val statement = database.compileStatement(
            "UPDATE participant SET is_following = CASE WHEN id IN (" + ids.joinToString(",") { "?" } + ") THEN 1 ELSE 0 END",
        )
        // use closes the compiled statement even when the update throws.
        statement.use {
            // Statement parameters are 1-based, hence i + 1.
            ids.forEachIndexed { i, id -> statement.bindLong(i + 1, id) }
            statement.executeUpdateDelete()
        }
    }

    /**
     * Unfollows every participant in one transaction.
     */
    suspend fun clearFollowing() = database.write {
        database.compileStatement("UPDATE participant SET is_following = 0").use { it.executeUpdateDelete() }
    }

    /**
     * Top-level rows have unprefixed column names, hence the empty prefix.
     */
    private fun read(cursor: Cursor): Participant = read(cursor, "", converters.value as JsonConverters)

    companion object {
        /** The stored text of a participant state: its constant name. */
        @JvmStatic
        fun stateToString(dao: ParticipantDao, state: ParticipantState): String = state.name

        /** Reads a participant from the current row; embedded rows name their columns with [prefix]. */
        @Suppress("UNCHECKED_CAST")
        fun read(cursor: Cursor, prefix: String, converters: JsonConverters): Participant {
            // These helpers apply the prefix so that embedded rows read the same columns.
            fun text(column: String) = cursor.text(prefix + column)
            // Any non-zero stored value reads as true, and a null column stays null.
            fun flag(column: String) = cursor.long(prefix + column)?.let { it != 0L }
            // Fields read with !! throw on a null column instead of giving a participant. These
            // include id, both names, start, race_id, race_distance, state, positions, speed and
            // both required flags. gender must equal a Gender key exactly, or first throws. state
            // must be a ParticipantState constant name, as stateToString writes it.
            return Participant(
                id = cursor.long(prefix + "id")!!,
                firstName = text("first_name")!!,
                lastName = text("last_name")!!,
                chipCode = text("chip_code"),
                startNumber = text("start_number"),
                start = converters.parseZonedDateTime(text("start"))!!,
                rankingStart = converters.parseZonedDateTime(text("ranking_start")),
                finishTime = converters.parseZonedDateTime(text("finish_time")),
                raceId = cursor.long(prefix + "race_id")!!,
                raceDistance = cursor.double(prefix + "race_distance")!!,
                currentPosition = cursor.long(prefix + "current_position")?.toInt(),
                gender = text("gender")?.let { key -> Gender.entries.first { it.key == key } },
                state = ParticipantState.valueOf(text("state")!!),
                positions = converters.parsePositions(text("positions"))!!,
                speed = cursor.double(prefix + "speed")!!,
                isFollowing = flag("is_following")!!,
                isLinkedParticipant = flag("is_linked_participant")!!,
                profile = converters.parseParticipantProfile(text("profile")),
                event = converters.parseParticipantEvent(text("event")),
                race = converters.parseRace(text("race")),
                lastPassing = text("last_passing")?.let { converters.moshi.adapter(LastPassing::class.java).fromJson(it) },
                pausedAt = converters.parseZonedDateTime(text("paused_at")),
                order = cursor.long(prefix + "order")?.toInt(),
                gpsEnabled = flag("gps_enabled"),
                canBeFollowed = flag("can_be_followed"),
                tracxPlus = flag("tracx_plus"),
                personalUrl = (converters.parseListShortcuts(text("personalUrl")) as List<ListShortcut>?).orEmpty(),
                lastGpsPing = converters.parseGpsPing(text("lastGpsPing")),
            )
        }
    }
}
