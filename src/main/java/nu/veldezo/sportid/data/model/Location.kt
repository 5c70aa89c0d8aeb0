package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Images

/**
 * A place of the account with its image.
 */
@JsonClass(generateAdapter = true)
data class Location(
    val id: Long,
    val name: String? = null,
    val image: Images? = null,
)
