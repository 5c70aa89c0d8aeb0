/*
 * Declares the payload variants that a list feed can hold, each a JSON-decodable data class
 * implementing ListUpdate. Several variants expose camelCase getters that read their snake_case
 * fields.
 */
package nu.veldezo.event_core.data.model

import app.list.model.AutoRefreshController
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * Works as a common supertype only; which variant a JSON object becomes is chosen by
 * ListUpdateJsonAdapter from its type label.
 */
@JsonClass(generateAdapter = true)
interface ListUpdate {

    @JsonClass(generateAdapter = true)
    data class Featured(
        val id: Long,
        val image_url: String,
        val title: String,
        val subtitle: String,
        val published_from: ZonedDateTime
    ) : ListUpdate {
        /**
         * These getters compute nothing and hold no state; they return the stored snake_case
         * fields under other names.
         */
        val imageUrl get() = image_url
        val publishedFrom get() = published_from
    }

    @JsonClass(generateAdapter = true)
    data class General(
        val id: Long,
        val image_url: String?,
        val title: String,
        val subtitle: String,
        val sponsored: Boolean,
        val published_from: ZonedDateTime
    ) : ListUpdate {
        val imageUrl get() = image_url
        /**
         * Here the names differ in meaning as well, so body is subtitle and highlighted is
         * sponsored.
         */
        val body get() = subtitle
        val highlighted get() = sponsored
        val time get() = published_from
    }

    @JsonClass(generateAdapter = true)
    data class Newsletter(
        val title: String?,
        val description: String?
    ) : ListUpdate

    @JsonClass(generateAdapter = true)
    data class ParticipantFinished(
        val title: String,
        val participant: Participant,
        val published_from: ZonedDateTime
    ) : ListUpdate {
        val time get() = published_from
    }

    @JsonClass(generateAdapter = true)
    data class ParticipantStarted(
        val title: String,
        val participant: Participant,
        val published_from: ZonedDateTime
    ) : ListUpdate {
        val time get() = published_from
    }

    /**
     * Partners and Sponsors have the same shape and expose their list through the
     * AutoRefreshController override, while the field itself stays private.
     */
    @JsonClass(generateAdapter = true)
    data class Partners(
        private val sponsors: List<Sponsor>
    ) : ListUpdate, AutoRefreshController {
        override fun getSponsors() = sponsors
    }

    /**
     * When editable is absent from the JSON, it takes the default false.
     */
    @JsonClass(generateAdapter = true)
    data class Selfie(
        val id: Long,
        val image_url: String,
        val editable: Boolean = false,
        val published_from: ZonedDateTime
    ) : ListUpdate {
        val imageUrl get() = image_url
        /**
         * clickable reports the editable flag as it is.
         */
        val clickable get() = editable
        val time get() = published_from
    }

    @JsonClass(generateAdapter = true)
    data class Sponsors(
        private val sponsors: List<Sponsor>
    ) : ListUpdate, AutoRefreshController {
        override fun getSponsors() = sponsors
    }
}
