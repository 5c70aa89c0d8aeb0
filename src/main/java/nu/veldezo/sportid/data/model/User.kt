package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import country.data.Country
import java.util.Date
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.model.Images

/**
 * An account (table user of the account database).
 */
@JsonClass(generateAdapter = true)
data class User(
    val id: Long,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "date_of_birth") val dateOfBirth: Date? = null,
    val email: String? = null,
    val country: Country? = null,
    val gender: Gender? = null,
    val avatar: Images? = null,
    val age: Int? = null,
)
