/*
 * Builds NotificationsViewModel on a NotificationRepository over StandInStack's API and cache,
 * with event 1 selected, and checks the list it shows and that a click marks a notification read.
 * shown observes the list and polls it, moving the main looper's clock and also letting real time
 * pass, until a condition holds or 300 rounds are used up.
 */
package notification.ui

import analytics.FirebaseAnalyticsTracker
import android.app.Application
import app.prefs.AppPreferences
import app.repository.NotificationRepository
import app.repository.StandInStack
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit
import newsletter.ui.SenderWrapper
import nu.veldezo.event_core.data.model.Notification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The notifications screen's list comes from the server through the cache; a tap marks them read (seed: event 1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsViewModelTest {
    /**
     * Event 1 is selected while the stack is created, before any repository reads it.
     */
    private val stack = StandInStack().also { AppPreferences.setSelectedEventId(1) }

    @After
    fun close() = stack.close()

    private fun shown(model: NotificationsViewModel, until: (List<Notification>) -> Boolean): List<Notification> {
        // An empty observer keeps the LiveData active so it produces values at all.
        model.notifications.observeForever { }
        // 300 rounds of 20 ms looper time and 10 ms real sleep give the fetch and the 200 ms
        // debounce time to finish.
        repeat(300) {
            // The list is debounced by 200 ms on the main looper, whose clock moves only when told.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Returns as soon as the list meets the condition.
            model.notifications.value?.takeIf(until)?.let { return it }
            Thread.sleep(10)
        }
        // If it never does, the last value or an empty list comes back, so the assertions show the
        // failure.
        return model.notifications.value.orEmpty()
    }

    @Test
    fun tappedNotificationIsMarkedRead() {
        val repository = NotificationRepository(stack.api(), stack.db.notificationDao())
        val tracker = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))
        val model = NotificationsViewModel(repository, SenderWrapper(tracker, 0))
        val first = shown(model) { it.isNotEmpty() }
        // The seed gives event 1 a single notification, id 701.
        assertEquals(listOf(701L), first.map { it.id })
        // It starts unread, with read_at null.
        assertEquals(null, (first.single() as Notification.General).read_at)

        model.onNotificationClick(first.single())
        // Waits again for the list to emit the notification with read_at set after the click.
        val read = shown(model) { (it.singleOrNull() as? Notification.General)?.read_at != null }
        assertNotNull((read.single() as Notification.General).read_at)
    }
}
