/*
 * Holds a shortcut entry decoded from JSON and maps its type string to a navigation target.
 */
package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.dependency.LoginClient
import com.squareup.moshi.JsonClass

/**
 * On decoding, id and type are required, while the other fields may be null; a custom shortcut
 * passes its id to LoginClient, and unknown types give null.
 */
@JsonClass(generateAdapter = true)
data class ListShortcut(
    val id: Long,
    val icon: Icon?,
    val type: String,
    val title: String?,
    val subtitle: String?,
    val url: String?
) {
    // The raw numbers are navigation action ids
    fun createIcon(): NavDirections? = when (type) {
        "contact" -> ActionOnlyNavDirections(2131361905)
        "program" -> ActionOnlyNavDirections(2131361917)
        "selfie" -> ActionOnlyNavDirections(2131361920)
        "custom" -> LoginClient(id)
        else -> null
    }
}
