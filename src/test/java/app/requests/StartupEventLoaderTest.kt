package app.requests

import android.app.Application
import app.prefs.AppPreferences
import app.repository.EventRepository
import app.repository.StandInStack
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.EndpointConfiguration
import config.ConfigBridge
import java.io.File
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.StartupState
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Where the app starts, as the startup event loader decides it against the stand-in server
 * (seed: events 1, 2 and 3).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupEventLoaderTest {
    private var stack: StandInStack? = null

    private fun loader(seed: String? = null): Pair<StartupEventLoader, EventRepository> {
        val stack = StandInStack(seed).also { stack = it }
        // Selecting an event reports it to Bugsnag, which the application starts first.
        Bugsnag.start(RuntimeEnvironment.getApplication(), Configuration("00000000000000000000000000000000").apply {
            endpoints = EndpointConfiguration("http://127.0.0.1:9/notify", "http://127.0.0.1:9/sessions")
        })
        val repository = EventRepository(
            stack.api(), stack.db.eventDao(), stack.db.eventsOverviewDao(), stack.db.favouriteEventsDao(), stack.moshi,
        )
        // The loader gives the server 3 s; one call first, so the JVM's first request (class loading
        // on a busy machine) doesn't count against that.
        runBlocking { repository.eventApi.getFilteredEvents(perPage = 1) }
        return StartupEventLoader(repository, ConfigBridge()) to repository
    }

    @After
    fun close() {
        stack?.close()
    }

    @Test
    fun severalEventsOpenTheSelection() = runBlocking {
        assertEquals(StartupState.RequiresEventSelection, loader().first.loadSingleEventApp())
    }

    @Test
    fun aSingleEventOpensItsApp() = runBlocking {
        val seed = JSONObject(File("stubs/standin/seed.json").readText())
        seed.put("events", JSONArray().put(seed.getJSONArray("events").getJSONObject(0)))
        val state = loader(seed.toString()).first.loadSingleEventApp()
        assertEquals(1L, (state as StartupState.EventApp).event.id)
    }

    @Test
    fun theChosenEventOpensAndIsSelected() = runBlocking {
        val state = loader().first.resolveStartupState(2)
        assertEquals(2L, (state as StartupState.EventApp).event.id)
        assertEquals(2L, AppPreferences.getSelectedEventId())
    }

    /** An id the server doesn't know clears the selection and falls back to choosing an event. */
    @Test
    fun anUnknownEventFallsBackToTheSelection() = runBlocking {
        val (loader, _) = loader()
        AppPreferences.setSelectedEventId(99)
        assertEquals(StartupState.RequiresEventSelection, loader.resolveStartupState(99))
        assertNull(AppPreferences.getSelectedEventId())
    }

    /** With the server gone the stored event still opens. */
    @Test
    fun theStoredEventOpensWhenTheServerIsDown() = runBlocking {
        val (loader, repository) = loader()
        repository.refreshEvent(1)
        stack!!.server.stop()
        val state = loader.resolveStartupState(1)
        assertEquals("Harbour City Marathon", (state as StartupState.EventApp).event.name)
    }
}
