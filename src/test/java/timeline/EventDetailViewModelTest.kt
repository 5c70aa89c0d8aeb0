package timeline

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsTracker
import analytics.FirebaseAnalyticsTracker
import app.repository.EventRepository
import app.repository.NotificationRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.SettingsRepository
import app.repository.StandInStack
import app.repository.TimelineRepository
import client.plugin.AnalyticsEvent
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.EndpointConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import config.ConfigBridge
import dao.AnonymousSettingsDao
import editprofile.ScreenTracker
import event.state.EventState
import kotlinx.coroutines.runBlocking
import nu.veldezo.shared.analytics.Provider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** The information tab of event 1 against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventDetailViewModelTest {
    private val stack = StandInStack()

    // The architecture components keep the first test's main thread handler: post to this test's looper.
    @Before
    fun postToThisLooper() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        private val io = Executors.newSingleThreadExecutor()
        override fun executeOnDiskIO(runnable: Runnable) = io.execute(runnable)
        override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
        override fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()
    })

    @After
    fun close() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        stack.close()
    }

    @Test
    fun theTabLoadsItsEventAndTimelineAndStopsItsSpinner() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        EventState.context = app
        // The application starts Bugsnag; selecting an event leaves a breadcrumb. Nothing is sent.
        Bugsnag.start(app, Configuration("0123456789abcdef0123456789abcdef").apply {
            endpoints = EndpointConfiguration("http://127.0.0.1:9/notify", "http://127.0.0.1:9/sessions")
            autoTrackSessions = false
        })
        val db = stack.db
        val tracked = mutableListOf<String>()
        val viewModel = EventDetailViewModel(
            SavedStateHandle(mapOf("event_id" to 1L)), app, ConfigBridge(),
            EventRepository(stack.api(), db.eventDao(), db.eventsOverviewDao(), db.favouriteEventsDao(), stack.moshi),
            TimelineRepository(db.resultDao(), stack.api()),
            ParticipantRepository(stack.api(), db.participantDao(), db.livePassingDao(), db.mellaRelStatsHolder(), db.gpsPingDao()),
            NotificationRepository(stack.api(), db.notificationDao()),
            ProfileRepository(stack.api(), db.timetableDao(), db.participantDao(), db.eventSettingsDao() as AnonymousSettingsDao, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app))),
            SettingsRepository(stack.api(), db.eventSettingsDao()),
            ScreenTracker(object : AnalyticsTracker {
                override fun track(event: AnalyticsEvent) { tracked += event.name }
                override fun setUserProperty(name: String, value: String?, providers: List<Provider>) {}
            }, 8),
        )

        viewModel.timeline.observeForever {}
        viewModel.loadTimeline()
        ShadowLooper.idleMainLooper()

        assertEquals(1L, viewModel.eventRepository.getEvent(1L)?.id)
        assertEquals(false, viewModel.eventDetailsLive.value)
        assertEquals(1L, viewModel.timeline.value?.id)
        viewModel.trackTimelineClick("Welcome", 5)
        assertEquals(listOf("timeline_click_event_update"), tracked)
    }
}
