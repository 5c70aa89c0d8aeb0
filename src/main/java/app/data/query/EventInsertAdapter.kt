/*
 * Converts between an Event and its 37-column event row. createQuery builds its column list from
 * COLUMNS, bind writes index i+1 for COLUMNS[i], and read looks each column up by name. A new
 * column therefore has to be added to COLUMNS, bind and read together. Both directions take the
 * JsonConverters lazily from the EventDaos, and insertEvent just forwards to Room's insert.
 */
package app.data.query

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import countries.CountryInfoFactory
import data.db.JsonConverters
import nu.veldezo.event_core.data.model.Application
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.global.Feature

/**
 * Writes events to the event table: [kind] 0 replaces a stored event with the same id, any other
 * kind aborts on it (the insert half of the event upsert). Dates, sports, features and the
 * application are stored as JSON text through the DAO's converters, the country as its two-letter
 * code.
 */
class EventInsertAdapter(database: RoomDatabase, private val dao: EventDaos, private val kind: Int) :
    EntityInsertionAdapter<Event>(database) {

    /**
     * For kind 0 this yields "INSERT OR REPLACE INTO `event` (`id`,`name`,…) VALUES (?,?,…)" with
     * one ? for each of the 37 columns. Kind 1 yields the same text starting "INSERT OR ABORT".
     */
    override fun createQuery(): String =
        (if (kind == 0) "INSERT OR REPLACE" else "INSERT OR ABORT") + " INTO `event` (" + COLUMNS.joinToString(",") { "`$it`" } +
            ") VALUES (" + COLUMNS.joinToString(",") { "?" } + ")"

    /**
     * Declared public, so it can be called directly as well as by Room's insert.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Event) {
        // The lazy converters are resolved on each bind, and the first call builds them.
        val converters = dao.converters.value as JsonConverters
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        // The private text helper binds SQL NULL for a null string.
        statement.text(3, entity.imageUrl)
        statement.text(4, entity.logoUrl)
        statement.text(5, entity.timelineImageUrl)
        statement.text(6, entity.timelineTitle)
        statement.text(7, entity.timelineText)
        statement.text(8, entity.trackingImageUrl)
        statement.text(9, entity.trackingTitle)
        statement.text(10, entity.trackingText)
        // The dates are written with formatZonedDateTime, and read turns them back with
        // parseZonedDateTime. A null result is bound as NULL.
        statement.text(11, converters.formatZonedDateTime(entity.date))
        statement.text(12, converters.formatZonedDateTime(entity.dateTo))
        statement.text(13, entity.color)
        statement.text(14, entity.secondaryColor)
        statement.text(15, entity.colorOverride)
        statement.text(16, entity.secondaryColorOverride)
        statement.text(17, entity.city)
        // The country is stored as its two-letter code, and read maps it back through
        // CountryInfoFactory.get.
        statement.text(18, entity.country?.alpha2)
        // Coordinates are stored as REAL, or NULL when unknown.
        entity.latitude?.let { statement.bindDouble(19, it) } ?: statement.bindNull(19)
        entity.longitude?.let { statement.bindDouble(20, it) } ?: statement.bindNull(20)
        statement.text(21, entity.description)
        // read turns a NULL sports or features column into an empty list through orEmpty.
        statement.bindString(22, converters.formatSports(entity.sports))
        // Stored by enum name. read uses RaceState.valueOf, which throws on an unknown name.
        statement.bindString(23, entity.state.name)
        statement.text(24, entity.registrationUrl)
        statement.text(25, entity.websiteUrl)
        // The Int is widened to Long, and read narrows it back with toInt.
        entity.liveCount?.let { statement.bindLong(26, it.toLong()) } ?: statement.bindNull(26)
        statement.text(27, entity.application?.let { converters.moshi.adapter(Application::class.java).toJson(it) })
        // Flags are stored as 1 or 0. In read, any nonzero value is true, and so is NULL, because
        // null != 0L.
        statement.bindLong(28, if (entity.isFavourite) 1 else 0)
        statement.text(29, entity.privacyUrl)
        statement.text(30, entity.termsUrl)
        // overlayTypeToString and stringToOverlayType on EventDaos are the two directions of this
        // one column.
        statement.text(31, entity.overlayType?.let { EventDaos.overlayTypeToString(dao, it) })
        statement.text(32, entity.resultsUrl)
        statement.bindString(33, converters.formatFeatures(entity.features))
        statement.bindLong(34, if (entity.accessDenied) 1 else 0)
        statement.bindLong(35, if (entity.hideNationality) 1 else 0)
        statement.text(36, entity.externalLink)
        statement.text(37, entity.closeChannelId)
    }

    /**
     * Room's insert acquires the statement, calls bind and executes it with the OR REPLACE or OR
     * ABORT rule chosen by kind.
     */
    fun insertEvent(event: Event) = insert(event)

    private fun SupportSQLiteStatement.text(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    companion object {
        // The order here is the bind order. For example, "date_from" is the 11th entry and is
        // bound at index 11 from entity.date.
        val COLUMNS = listOf(
            "id", "name", "image_url", "logo_url", "timeline_welcome_image_url", "timeline_welcome_title",
            "timeline_welcome_text", "tracking_image_url", "live_tracking_title", "live_tracking_text", "date_from",
            "date_to", "color_primary", "color_secondary", "color_primary_dark", "color_secondary_dark", "city",
            "country", "latitude", "longitude", "description", "all_sports", "state", "register_url", "website",
            "active_runner_count", "application", "is_favorite", "privacy_policy_url", "terms_conditions_url",
            "selfie_overlay_type", "results_url", "features", "access_denied", "hide_country_option",
            "external_link", "close_code",
        )

        /** Reads the event of the cursor's current row, the inverse of [bind]. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun read(cursor: Cursor, dao: EventDaos): Event {
            // Columns are found by name, so the order of the cursor's columns does not matter, but
            // a missing column throws.
            val converters = dao.converters.value as JsonConverters
            // Each helper maps SQL NULL to Kotlin null, and the caller applies !! where the model
            // requires a value.
            fun text(column: String): String? = getColumnIndexOrThrow(cursor, column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            fun number(column: String): Long? = getColumnIndexOrThrow(cursor, column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
            fun real(column: String): Double? = getColumnIndexOrThrow(cursor, column).let { if (cursor.isNull(it)) null else cursor.getDouble(it) }
            // id, name and state are required and throw when NULL or, for state, unknown. Every
            // other field may be null or empty.
            return Event(
                id = number("id")!!,
                name = text("name")!!,
                imageUrl = text("image_url"),
                logoUrl = text("logo_url"),
                timelineImageUrl = text("timeline_welcome_image_url"),
                timelineTitle = text("timeline_welcome_title"),
                timelineText = text("timeline_welcome_text"),
                trackingImageUrl = text("tracking_image_url"),
                trackingTitle = text("live_tracking_title"),
                trackingText = text("live_tracking_text"),
                date = converters.parseZonedDateTime(text("date_from")),
                dateTo = converters.parseZonedDateTime(text("date_to")),
                color = text("color_primary"),
                secondaryColor = text("color_secondary"),
                colorOverride = text("color_primary_dark"),
                secondaryColorOverride = text("color_secondary_dark"),
                city = text("city"),
                country = text("country")?.let(CountryInfoFactory::get),
                latitude = real("latitude"),
                longitude = real("longitude"),
                description = text("description"),
                sports = (converters.parseSports(text("all_sports")) as List<Sport>?).orEmpty(),
                state = RaceState.valueOf(text("state")!!),
                registrationUrl = text("register_url"),
                websiteUrl = text("website"),
                liveCount = number("active_runner_count")?.toInt(),
                application = text("application")?.let { converters.moshi.adapter(Application::class.java).fromJson(it) },
                isFavourite = number("is_favorite") != 0L,
                privacyUrl = text("privacy_policy_url"),
                termsUrl = text("terms_conditions_url"),
                overlayType = text("selfie_overlay_type")?.let { EventDaos.stringToOverlayType(dao, it) },
                resultsUrl = text("results_url"),
                features = (converters.parseFeatures(text("features")) as List<Feature>?).orEmpty(),
                accessDenied = number("access_denied") != 0L,
                hideNationality = number("hide_country_option") != 0L,
                externalLink = text("external_link"),
                closeChannelId = text("close_code"),
            )
        }
    }
}
