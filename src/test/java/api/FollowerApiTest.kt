package api

import android.app.Application
import app.auth2.AuthRepository
import app.repository.StandInStack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import nu.veldezo.shared.data.network.Status

/** The signed-in profile's followers from the stand-in server, a page at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowerApiTest {
    private val stack = StandInStack()

    @After
    fun close() = stack.close()

    /** The seed's account has three followers: all on the first page, with no next page. */
    @Test
    fun profileFollowersArePaged() = runBlocking {
        val auth = GlobalContext.get().get<AuthRepository>()
        assertEquals(Status.SUCCESS, auth.login("runner@example.org", "secret123").status)
        val page = stack.api<FollowerApi>().fetchProfileFollowers()
        assertEquals(listOf("Jonas Vik", "Maria Lind", "Pieter de Boer"), page.items.map { it.displayName })
        assertEquals(3, page.pagination?.total)
        assertNull(page.pagination?.links?.next)
    }
}
