package app.network

import android.app.Application
import api.ProfileApi
import app.auth2.AuthRepository
import app.repository.StandInStack
import app.storage.Local
import kotlinx.coroutines.runBlocking
import nu.veldezo.shared.data.network.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Signed in with the seed's account (runner@example.org); the server ends the access token's life. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenAuthenticatorTest {
    private val stack = StandInStack()

    @After
    fun close() = stack.close()

    /** A 401 on an expired token refreshes it with the refresh token, stores the new one and repeats the call. */
    @Test
    fun expiredTokenIsRefreshedAndTheCallRepeated() = runBlocking {
        val auth = GlobalContext.get().get<AuthRepository>()
        assertEquals(Status.SUCCESS, auth.login("runner@example.org", "secret123").status)
        val expired = Local.getAuthToken()!!.accessToken
        stack.server.expireAccessTokens()
        assertEquals("Anna", stack.api<ProfileApi>().getProfile(emptyMap()).first_name)
        assertNotEquals(expired, Local.getAuthToken()!!.accessToken)
    }
}
