package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * Serialized with a "type" field; the labels are registered in StartupStateJsonAdapter.
 */
@JsonClass(generateAdapter = true)
sealed class StartupState {
    @JsonClass(generateAdapter = true)
    data class EventApp(val event: Event) : StartupState()
}
