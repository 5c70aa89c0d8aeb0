package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * Each subtype is picked from the JSON "category" field by NotificationJsonAdapter, so a new
 * subtype needs a label registered there as well.
 */
@JsonClass(generateAdapter = true)
sealed class Notification {

    /**
     * Only these three members can be read without knowing the subtype. title and read_at are
     * declared on each subtype, so callers must narrow first.
     */
    abstract val id: Long
    abstract val created_at: ZonedDateTime
    /**
     * The generated adapters set this to null both when the key is absent and when it is JSON
     * null.
     */
    abstract val click_target_data: ClickTargetData?

    // The name the rest of the app reads the click target under
    val clickTargetData: ClickTargetData?
        get() = click_target_data

    // The names the notification list reads the times and the picture under
    val createdAt: ZonedDateTime
        get() = created_at

    val readAt: ZonedDateTime?
        get() = when (this) {
            is Article -> read_at
            is General -> read_at
            is OfficialResults -> read_at
            is ParticipantStarted -> read_at
            is ParticipantPassed -> read_at
            is ParticipantFinished -> read_at
        }

    /** The notification's own picture; participant notifications show the avatar instead. */
    val imageUrl: String?
        get() = when (this) {
            is Article -> image_url
            is General -> image_url
            is OfficialResults -> image_url
            else -> null
        }

    /**
     * A notification about an article.
     */
    @JsonClass(generateAdapter = true)
    data class Article(
        override val id: Long,
        val image_url: String?,
        val title: String,
        val message: String,
        val article_id: Long,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?,
        override val click_target_data: ClickTargetData?,
    ) : Notification() {
        /** The article the notification opens. */
        val articleId: Long get() = article_id
    }

    /**
     * A general message notification.
     */
    @JsonClass(generateAdapter = true)
    data class General(
        override val id: Long,
        val image_url: String?,
        val title: String,
        val message: String,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?,
        override val click_target_data: ClickTargetData?,
    ) : Notification()

    /**
     * A notification about the official results.
     */
    @JsonClass(generateAdapter = true)
    data class OfficialResults(
        override val id: Long,
        val image_url: String?,
        val title: String,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?,
        override val click_target_data: ClickTargetData?,
    ) : Notification()

    /**
     * A notification that a [nu.veldezo.event_core.data.model.Participant] has started.
     */
    @JsonClass(generateAdapter = true)
    data class ParticipantStarted(
        override val id: Long,
        val title: String,
        val participant: Participant,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?,
        override val click_target_data: ClickTargetData?,
    ) : Notification()

    /**
     * A notification that a [nu.veldezo.event_core.data.model.Participant] has passed.
     */
    @JsonClass(generateAdapter = true)
    data class ParticipantPassed(
        override val id: Long,
        val title: String,
        val participant: Participant,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?,
        override val click_target_data: ClickTargetData?,
    ) : Notification()

    /**
     * A notification that a [nu.veldezo.event_core.data.model.Participant] has finished.
     */
    @JsonClass(generateAdapter = true)
    data class ParticipantFinished(
        override val id: Long,
        val title: String,
        val participant: Participant,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?,
        override val click_target_data: ClickTargetData?,
    ) : Notification()
}
