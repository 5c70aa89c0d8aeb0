package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonClass

/**
 * The addresses of an uploaded image in its sizes.
 */
@JsonClass(generateAdapter = true)
data class Images(
    val original: String? = null,
    val thumbnail: String? = null,
)
