package Gj

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import nu.veldezo.shared.data.model.NetworkError
import retrofit2.Response

/** The API's errors: one from a status code, or the error body the API sent. */
object f_2 {
    /** Reads the API's error body. */
    @JvmField
    val b: JsonAdapter<NetworkError> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(NetworkError::class.java)

    /** An error with [code] as its status (-1 unknown, -2 timeout, -3 unreadable, 0 no connection, else HTTP). */
    @JvmStatic
    fun a(code: Int): NetworkError = NetworkError(statusCode = code)

    /** The error body of [response] read by [adapter], with the HTTP status; null when there is none or it cannot be read. */
    @JvmStatic
    fun n(response: Response<*>, adapter: JsonAdapter<NetworkError>): NetworkError? {
        val body = response.errorBody()?.string() ?: return null
        return runCatching { adapter.fromJson(body) }.getOrNull()?.copy(statusCode = response.code())
    }
}
