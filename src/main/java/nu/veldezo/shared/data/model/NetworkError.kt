package nu.veldezo.shared.data.model

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An error body of the API, or an error made in the app. [code] is a string resource id that
 * describes the error; [errors] holds the messages per field; [statusCode] is the HTTP status.
 */
@JsonClass(generateAdapter = true)
data class NetworkError(
    val message: String? = null,
    val code: Int? = null,
    val errors: Map<String, List<String>>? = null,
    @Json(name = "status_code") val statusCode: Int? = null,
) {
    /** The text to show: the string [code] names, else [message]. */
    fun getMessage(context: Context): String? = code?.let { context.getString(it) } ?: message
}
