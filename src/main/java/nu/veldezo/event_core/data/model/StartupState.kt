package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * Serialized with a "type" field; the labels are registered in StartupStateJsonAdapter.
 */
@JsonClass(generateAdapter = true)
sealed class StartupState {
    @JsonClass(generateAdapter = true)
    data class EventApp(val event: Event) : StartupState()

    /** The user must log in before anything else. */
    object RequiresLogin : StartupState()

    /** No event is chosen yet: the app opens the event selection. */
    object RequiresEventSelection : StartupState()
}
