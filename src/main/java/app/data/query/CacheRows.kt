/*
 * Maps the first row of a cursor into one model per read function, each through cursor.first, so
 * an empty cursor yields null. Columns are looked up by name through the text and long helpers,
 * and JSON columns are decoded with converters.moshi. The private list helper builds a
 * parameterized List type from the element class and returns null for null JSON. Columns read with
 * !! throw a NullPointerException when they hold SQL NULL.
 */
@file:JvmName("CacheRows")

package app.data.query

import android.database.Cursor
import app.list.model.EventFilterEntity
import app.list.model.GpsLiveTrackingSession
import com.squareup.moshi.Types
import countries.CountryInfoFactory
import data.db.JsonConverters
import java.time.LocalDate
import nu.veldezo.event_core.data.model.Address
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.EventFilterRadius
import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.SocialLink
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import nu.veldezo.shared.data.model.Gender

/*
 * Rows of the cache tables whose DAOs are written in Java, read back into their models: the
 * inverse of the insert adapters' binding.
 */

private fun <T> JsonConverters.list(json: String?, element: Class<*>): List<T>? =
    json?.let { moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, element)).fromJson(it) }

/** The contact info of the cursor's first row, or null when it has none. */
fun readContactInfo(cursor: Cursor, converters: JsonConverters): ContactInfo? = cursor.first {
    // address and social_links are required. Either one being NULL, or decoding to null, throws
    // through !!.
    ContactInfo(
        id = it.long("id")!!,
        description = it.text("description")!!,
        address = converters.moshi.adapter(Address::class.java).fromJson(it.text("address")!!)!!,
        phoneNumber = it.text("phone_number"),
        emailAddress = it.text("email_address"),
        website = it.text("website"),
        socialLinks = converters.list<SocialLink>(it.text("social_links"), SocialLink::class.java)!!,
    )
}

/** The event filter of the cursor's first row, or null when it has none. */
@Suppress("UNCHECKED_CAST")
fun readEventFilter(cursor: Cursor, converters: JsonConverters): EventFilterEntity? = cursor.first {
    // Only id is required. country turns a two-letter code into its info through
    // CountryInfoFactory.get. distance uses the boxed Integer class, because list elements are
    // boxed. sortDesc stays null for NULL; otherwise 0 gives false and 1 gives true.
    EventFilterEntity(
        id = it.long("id")!!,
        query = it.text("query"),
        sport = converters.parseSports(it.text("sport")) as List<Sport>?,
        date = it.text("date")?.let { json -> converters.moshi.adapter(DateRange::class.java).fromJson(json) },
        dateAfter = converters.parseZonedDateTime(it.text("date_after")),
        country = it.text("country")?.let(CountryInfoFactory::get),
        distance = converters.list<Int>(it.text("distance"), Integer::class.java),
        state = converters.list<RaceState>(it.text("state"), RaceState::class.java),
        radius = it.text("radius")?.let { json -> converters.moshi.adapter(EventFilterRadius::class.java).fromJson(json) },
        sortBy = converters.list<String>(it.text("sort_by"), String::class.java),
        sortDesc = it.long("sort_desc")?.let { flag -> flag != 0L },
    )
}

/** The profile of the cursor's first row, or null when it has none. */
fun readProfile(cursor: Cursor, converters: JsonConverters): Profile? = cursor.first {
    // gender throws NoSuchElementException when no Gender has the stored key. For is_private and
    // newsletter, a NULL column gives a null Long, and null != 0L reads as true. date_of_birth is
    // decoded as JSON into a LocalDate.
    Profile(
        id = it.long("id")!!,
        first_name = it.text("first_name")!!,
        last_name = it.text("last_name")!!,
        date_of_birth = it.text("date_of_birth")?.let { json -> converters.moshi.adapter(LocalDate::class.java).fromJson(json) },
        email = it.text("email"),
        country = it.text("country"),
        pincode = it.text("pincode"),
        gender = it.text("gender")?.let { key -> Gender.entries.first { gender -> gender.key == key } },
        avatar_url = it.text("avatar_url"),
        is_private = it.long("is_private") != 0L,
        newsletter = it.long("newsletter") != 0L,
        event_settings = converters.parseEventSettings(it.text("event_settings")),
        participant = converters.parseParticipant(it.text("participant")),
        following_count = it.long("following_count")!!.toInt(),
        followers_count = it.long("followers_count")!!.toInt(),
    )
}

/** The live tracking session of the cursor's first row, or null when it has none. */
fun readGpsSession(
    cursor: Cursor,
    converters: JsonConverters,
    serviceType: (String) -> GpsTrackingService.Type,
    state: (String) -> GpsSessionState,
): GpsLiveTrackingSession? = cursor.first {
    // Arguments are positional, in the column order that AppUserService binds: id, participant,
    // race, lastPassing, serviceType, state. The caller supplies the name-to-enum mappings.
    GpsLiveTrackingSession(
        it.long("id")!!,
        converters.moshi.adapter(Participant::class.java).fromJson(it.text("participant")!!)!!,
        converters.moshi.adapter(Race::class.java).fromJson(it.text("race")!!)!!,
        converters.moshi.adapter(LastGpsPassing::class.java).fromJson(it.text("lastPassing")!!)!!,
        serviceType(it.text("serviceType")!!),
        state(it.text("state")!!),
    )
}
