/*
 * Checks the event cache's JSON column converters built on the shared Moshi instance: each
 * formatted value parses back equal, null passes through as null, and malformed text or an unknown
 * name throws.
 */
package data.db

import com.squareup.moshi.JsonDataException
import json.MoshiProvider
import nu.veldezo.event_core.data.model.Positions
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.global.Feature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The event cache's JSON columns: each written value reads back, nulls stay null, bad text fails. */
class JsonConvertersTest {
    private val converters = JsonConverters(MoshiProvider.moshi)

    @Test
    fun columnsReadBackWhatWasWritten() {
        // The first two features, round-tripped through format and parse.
        val features = Feature.entries.take(2)
        assertEquals(features, converters.parseFeatures(converters.formatFeatures(features)))
        // The first and last sports, so a list spanning both ends of the enum round-trips.
        val sports = listOf(Sport.entries.first(), Sport.entries.last())
        assertEquals(sports, converters.parseSports(converters.formatSports(sports)))
        assertEquals(Positions(overall = 3), converters.parsePositions(converters.formatPositions(Positions(overall = 3))))
        assertEquals(mapOf("gender" to "female"), converters.parseStringMap("""{"gender":"female"}"""))
        // parseRaceState is called on the class rather than the instance and takes the exact
        // constant name.
        assertEquals(RaceState.DURING, JsonConverters.parseRaceState("DURING"))
        assertNull(converters.formatSports(null))
        // Null in gives null out in both directions.
        assertNull(converters.parseFeatures(null))
    }

    @Test
    fun unreadableTextFails() {
        // An array missing its closing bracket throws JsonDataException.
        assertThrows(JsonDataException::class.java) { converters.parseSports("[\"running\"") }
        // The name match is case sensitive: "during" has no constant, so it throws.
        assertThrows(IllegalArgumentException::class.java) { JsonConverters.parseRaceState("during") }
    }
}
