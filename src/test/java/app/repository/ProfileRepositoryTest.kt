/*
 * Runs ProfileRepository against StandInServer with an in-memory event database and an analytics
 * tracker built on the Robolectric application. A device identifier is set before each test. The
 * test sends a name change, reads the local store, refetches the profile from the server and reads
 * the store again. The stored copy is thereby checked after both the update and the refresh.
 */
package app.repository

import analytics.FirebaseAnalyticsTracker
import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.Storage

/** The profile of an anonymous device against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {
    private val stack = StandInStack()
    private val repository = ProfileRepository(
        stack.api(), stack.db.timetableDao(), stack.db.participantDao(), stack.db.eventSettingsDao(),
        FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())),
    )

    @Before
    fun device() {
        // The identifier is written with commit so it is stored synchronously before any request
        // the test makes.
        Storage.shouldBackupPreferences.edit().putString("unique_identifier", "device-1").commit()
    }

    @After
    fun close() = stack.close()

    /** An update is sent, kept by the server and stored; fetching the profile again gives the kept one. */
    @Test
    fun updatedProfileIsStoredAndKept() = runBlocking {
        // fullName combines the two fields sent, with the first name followed by the last name.
        assertEquals("Anna Berg", repository.updateProfile(mapOf("first_name" to "Anna", "last_name" to "Berg")).data?.fullName)
        assertEquals("Anna Berg", repository.fetchLocalProfiles()?.fullName)
        assertEquals("Anna", repository.refreshProfile().data?.first_name)
        assertEquals("Anna", repository.fetchLocalProfiles()?.first_name)
    }
}
