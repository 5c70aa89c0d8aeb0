package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A block at the top of the timeline. Serialized with a "type" field; the labels are registered in
 * TimelineHeaderComponentJsonAdapter.
 */
@JsonClass(generateAdapter = true)
sealed class TimelineHeaderComponent {

    /** A button that opens [action], or [url] when the action has no screen. */
    @JsonClass(generateAdapter = true)
    data class Button(
        val text: String,
        val icon: Icon? = null,
        @Json(name = "text_color") val textColor: HeaderButtonColor = HeaderButtonColor.DEFAULT,
        @Json(name = "icon_tint") val iconTint: HeaderButtonColor = HeaderButtonColor.DEFAULT,
        @Json(name = "background_color") val backgroundColor: HeaderButtonColor = HeaderButtonColor.PRIMARY,
        val action: ButtonAction? = null,
        val url: String? = null,
    ) : TimelineHeaderComponent()

    /** A countdown to [time]. */
    @JsonClass(generateAdapter = true)
    data class Counter(
        val title: String,
        val time: ZonedDateTime,
    ) : TimelineHeaderComponent()

    /** Figures of the event, each a value with its label. */
    @JsonClass(generateAdapter = true)
    data class Statistics(
        val title: String? = null,
        val items: List<Item> = emptyList(),
    ) : TimelineHeaderComponent() {
        @JsonClass(generateAdapter = true)
        data class Item(
            val value: String,
            val label: String,
        )
    }
}
