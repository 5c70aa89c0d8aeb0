package sponsor

import android.app.Application
import androidx.room.RoomSQLiteQuery
import app.data.query.DaoCallable
import app.prefs.AppPreferences
import app.repository.ContactRepository
import app.repository.SponsorRepository
import app.repository.StandInStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.SponsorCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The event's sponsor and contact sheets load their data from the stand-in server into the store (seed: event 1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventSheetsDataTest {
    private val stack = StandInStack().also { AppPreferences.setSelectedEventId(1) }

    @After
    fun close() = stack.close()

    /** A refresh replaces the stored categories with the event's, which the sponsor list's query reads. */
    @Test
    fun sponsorCategoriesAreStored() = runBlocking {
        val repository = SponsorRepository(stack.api(), stack.db.sponsorCategoryDao())
        repository.refresh()
        repository.refresh()
        // The sponsor list's tracking query, run off the main thread as Room runs it.
        val read = withContext(Dispatchers.IO) {
            DaoCallable(13, repository.sponsorDao, RoomSQLiteQuery.acquire("SELECT * FROM sponsor_category", 0)).call()
        }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Main sponsors"), (read as List<SponsorCategory>).map { it.title })
    }

    @Test
    fun contactInfoIsStored() = runBlocking {
        val repository = ContactRepository(stack.api(), stack.db.contactInfoDao())
        repository.refreshContactInfo()
        val stored = repository.getContactInfo()
        stored.observeForever { }
        // Room runs the query on its own executor and posts the row to the main looper.
        var shown: ContactInfo? = null
        repeat(200) {
            if (shown == null) {
                ShadowLooper.idleMainLooper()
                shown = stored.value
                if (shown == null) Thread.sleep(10)
            }
        }
        assertEquals("office@example.org", shown?.emailAddress)
    }
}
