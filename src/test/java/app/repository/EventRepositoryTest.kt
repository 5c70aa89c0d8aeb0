package app.repository

import android.app.Application
import app.helpers.SharedHelpers.safeApiCall
import app.list.model.EventFilterEntity
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Sport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The event repository against the stand-in server (seed: events 1 nl running, 2 be triathlon, 3 de running). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRepositoryTest {
    private val stack = StandInStack()
    private val repository = EventRepository(
        stack.api(), stack.db.eventDao(), stack.db.eventsOverviewDao(), stack.db.favouriteEventsDao(), stack.moshi,
    )

    @After
    fun close() = stack.close()

    @Test
    fun pagesFollowOneAnother() = runBlocking {
        val first = repository.eventApi.getFilteredEvents(perPage = 2)
        assertEquals(listOf(1L, 2L), first.items.map { it.id })
        assertEquals(2, first.pagination?.totalPages)
        assertNotNull(first.pagination?.links?.next)
        val last = repository.eventApi.getFilteredEvents(perPage = 2, page = 2)
        assertEquals(listOf(3L), last.items.map { it.id })
        assertNull(last.pagination?.links?.next)
    }

    /** The filter goes out as one JSON object (lists for sports, the country code); the server answers with the matches. */
    @Test
    fun filterSelectsBySportAndCountry() = runBlocking {
        val running = repository.getFilteredEvents(EventFilterEntity(sport = listOf(Sport.RUNNING))).data!!
        assertEquals(listOf(1L, 3L), running.items.map { it.id })
        val inGermany = repository.getFilteredEvents(EventFilterEntity(sport = listOf(Sport.RUNNING), country = running.items[1].country)).data!!
        assertEquals(listOf(3L), inGermany.items.map { it.id })
    }

    /** The Base64 form of the filter reaches the same events, which are stored for the screens. */
    @Test
    fun encodedFilterStoresTheEvents() = runBlocking {
        val page = repository.fetchFilteredEvents("""{"country":"be"}""")
        assertEquals(listOf(2L), page.items.map { it.id })
        assertEquals("Lakeside Triathlon", repository.getEvent(2)?.name)
        assertNull(repository.getEvent(1))
    }

    @Test
    fun unknownEventIsNotFound() = runBlocking {
        val result = safeApiCall { repository.refreshEvent(99) }
        assertEquals(404, result.error?.statusCode)
        assertNull(repository.getEvent(99))
    }

    /** A fetched event stays readable from the cache when the server is gone. */
    @Test
    fun storedEventOutlivesTheServer() = runBlocking {
        repository.refreshEvent(1)
        stack.server.stop()
        assertNull(safeApiCall { repository.refreshEvent(1) }.data)
        assertEquals("Harbour City Marathon", repository.getEvent(1)?.name)
    }
}
