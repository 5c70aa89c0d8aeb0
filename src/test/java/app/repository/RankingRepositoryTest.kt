package app.repository

import android.app.Application
import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ranking 1001 (marathon, event 1): finishers 102, 101, 103 by finish time; 104 has not finished. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankingRepositoryTest {
    private val stack = StandInStack()
    private val repository = RankingRepository(
        stack.api(), stack.db.rankingsDao(), stack.db.rankingDao(), stack.db.articleDao(), stack.db.participantDao(),
    )

    @Before
    fun openEvent() = AppPreferences.setSelectedEventId(1)

    @After
    fun close() = stack.close()

    /** The page comes in finish order with its positions and is kept as the ranking's cache, read back with the server down. */
    @Test
    fun rankingIsOrderedAndCached() = runBlocking {
        val page = repository.fetchRankingCollection(1, 1001, emptyMap())
        assertEquals(listOf(102L, 101L, 103L), page.items.map { it.id })
        assertEquals(listOf(1, 2, 3), page.items.map { it.currentPosition })
        stack.server.stop()
        assertEquals(listOf(102L, 101L, 103L), repository.getRankingCache(1001)?.rankings?.items?.map { it.id })
    }

    /** A filtered page keeps the overall positions, stores its participants and leaves the cache alone. */
    @Test
    fun filterKeepsPositions() = runBlocking {
        val women = repository.fetchRankingFilter(1, 1001, """{"gender":"female"}""", emptyMap())
        assertEquals(listOf(2, 3), women.items.map { it.currentPosition })
        assertEquals("Chloe", repository.participantDao.getById(103)?.firstName)
        assertNull(repository.getRankingCache(1001))
    }

    /** The next page is fetched by the link the first page gives. */
    @Test
    fun nextPageByItsLink() = runBlocking {
        val first = repository.fetchRankingCollection(1, 1001, mapOf("per_page" to "2"))
        assertEquals(2, first.items.size)
        val next = repository.rankingApi.getRankingListForEvent(first.pagination!!.links.next!!)
        assertEquals(listOf(103L), next.items.map { it.id })
        assertNull(next.pagination?.links?.next)
    }
}
