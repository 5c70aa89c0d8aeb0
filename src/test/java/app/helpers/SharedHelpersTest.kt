/*
 * Runs SharedHelpers.safeApiCall on blocks that return a value or throw, and checks the wrapped
 * result. It checks the status, the error's message, field errors and statusCode, and what
 * unwrapResource gives back. An HTTP failure keeps its response code whether or not the body
 * parses as an API error. Other exception types each map to their own code, and cancellation
 * passes straight through.
 */
package app.helpers

import com.squareup.moshi.JsonDataException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import nu.veldezo.shared.data.network.Status
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** How an API request's outcome is wrapped and unwrapped. */
class SharedHelpersTest {

    /**
     * Throws the given exception inside safeApiCall, waits with runBlocking, and returns only the
     * error's statusCode, which is null when no error is set.
     */
    private fun statusOf(e: Exception) = runBlocking { SharedHelpers.safeApiCall<String> { throw e } }.error?.statusCode

    @Test
    fun successCarriesTheDataAndUnwraps() {
        val result = runBlocking { SharedHelpers.safeApiCall { "data" } }
        assertEquals(Status.SUCCESS, result.status)
        assertEquals("data", result.unwrapResource())
    }

    @Test
    fun anHttpErrorKeepsTheApiErrorBodyWithTheHttpStatus() {
        val body = """{"message":"Wrong pin","errors":{"pincode":["invalid"]}}""".toResponseBody("application/json".toMediaType())
        val result = runBlocking { SharedHelpers.safeApiCall<String> { throw HttpException(Response.error<String>(422, body)) } }
        assertEquals(Status.ERROR, result.status)
        assertEquals("Wrong pin", result.error?.message)
        assertEquals(listOf("invalid"), result.error?.errors?.get("pincode"))
        assertEquals(422, result.error?.statusCode)
        assertNull(result.unwrapResource())
        // A body that is not an API error still gives the status.
        val html = "<html/>".toResponseBody("text/html".toMediaType())
        assertEquals(500, statusOf(HttpException(Response.error<String>(500, html))))
    }

    @Test
    fun otherFailuresGetTheirOwnStatus() {
        assertEquals(-2, statusOf(SocketTimeoutException()))
        assertEquals(0, statusOf(UnknownHostException()))
        assertEquals(-3, statusOf(JsonDataException()))
        assertEquals(-1, statusOf(IllegalStateException()))
    }

    @Test(expected = CancellationException::class)
    fun cancellationIsNotWrapped() {
        // safeApiCall must rethrow CancellationException, so it comes out of runBlocking as the
        // expected exception instead of becoming an error result.
        statusOf(CancellationException())
    }
}
