/*
 * Plain JVM tests of how the model classes go through Moshi with the app's ZonedDateTime, Duration
 * and country adapters, plus a few model rules that the parsed values expose. Each test reads JSON
 * in the API's snake_case form and checks selected fields. Where round trips matter, it writes the
 * value and reads it back to compare equal. Sealed types are chosen by a category or type field:
 * Notification fails on an unknown category, while ListUpdate and TimelineHeaderComponent read
 * unknown types as null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import countries.CountryInfoFactory
import durations.durationToPaceString
import java.time.Duration
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.moshi.DurationAdapter
import nu.veldezo.event_core.data.moshi.ZonedDateTimeAdapter
import nu.veldezo.shared.data.model.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The JSON adapters of the models read and write them; the model rules they rest on. */
class ModelJsonTest {
    /**
     * addLast keeps the reflective Kotlin factory behind every adapter added with add, so the time
     * and country adapters win for their types.
     */
    private val moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(DurationAdapter())
        .add(nl.quanoro.country_data.moshi.CountryAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    private val time = "2026-04-12T09:00:00+02:00"

    @Test
    fun lastPassingReadsAndWritesItsSnakeCaseFields() {
        val adapter = moshi.adapter(LastPassing::class.java)
        // The unknown "x" key is skipped rather than failing, and delayed_time may be null.
        val passing = adapter.fromJson("""{"distance_from_start":5000.0,"passing_time":"$time","delayed_time":null,"x":1}""")!!
        assertEquals(5000.0, passing.distanceFromStart, 0.0)
        assertEquals(ZonedDateTime.parse(time), passing.passingTime)
        // Writing and reading back gives an equal passing, so every field survives the round trip.
        assertEquals(passing, adapter.fromJson(adapter.toJson(passing)))
        // A required field that is absent fails instead of giving a half-read passing.
        assertTrue(runCatching { adapter.fromJson("""{"passing_time":"$time"}""") }.exceptionOrNull() is JsonDataException)
    }

    @Test
    fun participantIsReadUnderItsApiNames() {
        val json = """{"id":101,"first_name":"Anna","last_name":"van Berg","chip_code":null,"start_number":"1",
            "start":"$time","ranking_start":null,"finish_time":null,"race_id":11,"race_distance":42195.0,
            "current_position":3,"gender":"female","state":"did_not_finish","positions":{"gender":1,"overall":2},
            "speed":3.5,"is_following":true,"is_linked_participant":false,"profile":null,"event":null,"race":null,
            "last_passing":null,"paused_at":null,"order":null,"gps_enabled":null,"can_be_followed":true,"tracx_plus":null}"""
        // Every constructor field is present, null where allowed; personalUrl is absent and reads
        // as an empty list.
        val participant = moshi.adapter(Participant::class.java).fromJson(json)!!
        assertEquals("Anna van Berg", participant.fullName())
        // "van Berg" yields B, so the second initial is not simply the first character of the last
        // name.
        assertEquals("AB", participant.initials())
        assertEquals(Gender.FEMALE, participant.gender)
        assertEquals(ParticipantState.DID_NOT_FINISH, participant.state)
        // The participant state did_not_finish maps to the race state AFTER.
        assertEquals(RaceState.AFTER, participant.state.raceState)
        assertEquals(2, participant.positions.overall)
        assertEquals(emptyList<ListShortcut>(), participant.personalUrl)
    }

    @Test
    fun raceRouteIsReadAsGeoJson() {
        // statistics is an empty object, and the second coordinate carries a third value.
        val json = """{"id":11,"name":"Marathon","start":"$time","distance":42195.0,"state":"during","sport":"running",
            "start_type":"chiptime","statistics":{},"route":{"type":"FeatureCollection","features":[{"type":"Feature",
            "id":"r","properties":{},"geometry":{"type":"LineString","coordinates":[[4.9,52.3],[4.91,52.31,2.5]]}}]}}"""
        val adapter = moshi.adapter(Race::class.java)
        val race = adapter.fromJson(json)!!
        val line = race.route!!.features.single().geometry as app.geojson.LineString
        // The third value, 2.5, is kept in the position.
        assertEquals(app.geojson.Position(4.91, 52.31, 2.5), line.coordinates[1])
        // The JSON has no trigger type, so TIMELINE is what the race gets without one.
        assertEquals(PassingTriggerType.TIMELINE, race.triggerType)
        assertEquals(race, adapter.fromJson(adapter.toJson(race)))
    }

    @Test
    fun notificationsArePickedByCategory() {
        val adapter = moshi.adapter(Notification::class.java)
        val article = adapter.fromJson(
            """{"category":"article","id":7,"image_url":null,"title":"T","message":"M","article_id":9,
            "created_at":"$time","read_at":null,"click_target_data":{"type":"article","id":"9"}}""",
        ) as Notification.Article
        // article_id and click_target_data are read into the Article subtype.
        assertEquals(9L, article.article_id)
        assertEquals("article", article.clickTargetData?.type)
        // Writing an article puts its category field back, which is what lets the round trip
        // choose the subtype.
        assertTrue(adapter.toJson(article).contains("\"category\":\"article\""))
        // An unknown category is a failure here, unlike the two adapters in the next test.
        assertTrue(runCatching { adapter.fromJson("""{"category":"unknown","id":1}""") }.isFailure)
    }

    @Test
    fun timelineUpdatesAndHeadersArePickedByTypeAndUnknownOnesReadAsNull() {
        val updates = moshi.adapter(ListUpdate::class.java)
        // chat_support reads as one shared object, so identity is checked instead of equality.
        assertSame(app.list.model.ChatRepository, updates.fromJson("""{"type":"chat_support"}"""))
        val sponsors = updates.fromJson("""{"type":"sponsors","sponsors":[{"name":"S","category":null,"image_url":"u","url":null}]}""")
        assertEquals("u", (sponsors as ListUpdate.Sponsors).getSponsors().single().imageUrl)
        // A type the adapter does not know reads as null instead of failing.
        assertNull(updates.fromJson("""{"type":"something_new"}"""))

        val headers = moshi.adapter(TimelineHeaderComponent::class.java)
        val counter = headers.fromJson("""{"type":"counter","title":"Start","time":"$time"}""")
        assertEquals(TimelineHeaderComponent.Counter("Start", ZonedDateTime.parse(time)), counter)
        val button = headers.fromJson("""{"type":"button","text":"Go","action":"ranking"}""") as TimelineHeaderComponent.Button
        assertEquals(ButtonAction.RANKING, button.action)
        // The same rule holds for headers: an unknown type gives null.
        assertNull(headers.fromJson("""{"type":"banner"}"""))
    }

    @Test
    fun startupStateKeepsTheEventOrFallsBackToTheEventSelection() {
        val adapter = moshi.adapter(StartupState::class.java)
        // events_overview maps to the single RequiresEventSelection object.
        assertSame(StartupState.RequiresEventSelection, adapter.fromJson("""{"type":"events_overview"}"""))
        val state = StartupState.EventApp(Event(id = 4, name = "City Run", date = ZonedDateTime.parse(time), country = CountryInfoFactory.get("be")))
        val json = adapter.toJson(state)
        assertTrue(json.contains("\"type\":\"event_app\""))
        // The country is written as its alpha-2 code, which the country adapter turns back into
        // the same country on the read below.
        assertTrue(json.contains("\"country\":\"be\""))
        assertEquals(state, adapter.fromJson(json))
    }

    @Test
    fun paceIsWrittenAsMinutesAndSecondsOrWithHours() {
        // 303 s is 5 min 3 s; in this call the minutes are padded to two digits and no hour part
        // is shown.
        assertEquals("05:03", durationToPaceString(Duration.ofSeconds(303), false, true, null, 20))
        assertEquals("5:03", durationToPaceString(Duration.ofSeconds(303), padMinutes = false))
        // 3723 s is 1 h 2 min 3 s, so the hour part appears and the minutes are padded to "02".
        assertEquals("1:02:03", durationToPaceString(Duration.ofSeconds(3723)))
        // With the first flag true, the hour part is shown even at zero, and the suffix follows
        // after a space.
        assertEquals("0:05:03 /km", durationToPaceString(Duration.ofSeconds(303), true, true, "/km"))
    }

    @Test
    fun countriesComeFromTheirCodeWithTheirContinent() {
        // Looked up with an upper-case code, the country still reports "nl", so the code is
        // lower-cased.
        val netherlands = CountryInfoFactory.get("NL")
        assertEquals("nl", netherlands.alpha2)
        assertEquals("nld", netherlands.alpha3)
        assertEquals("Netherlands", netherlands.name)
        assertEquals(Continent.EUROPE, netherlands.continent)
        assertEquals(Continent.SOUTH_AMERICA, CountryInfoFactory.get("br").continent)
        // create gives a country with its continent just as get does.
        assertEquals(Continent.OCEANIA, CountryInfoFactory.create("nz").continent)
    }
}
