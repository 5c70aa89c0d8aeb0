package entities

import enums.SurveyStatus
import java.util.Date

/**
 * A row of the chat store's `survey` table. Status and the save and send dates change as the user
 * fills the survey in; SurveyDao sets them after building the row.
 */
data class Survey(
    val chatMessageUuid: String?,
    val id: Long,
    val showId: Long,
    val hasHeaderImage: Boolean,
    val name: String?,
    val body: String?,
    val sendButtonText: String?,
    val cancelButtonText: String?,
    val editButtonText: String?,
    val recoverButtonText: String?,
    val thankYouMessage: String?,
    val showSubmitButton: Boolean,
    val canEdit: Boolean,
) {
    var status: SurveyStatus = SurveyStatus.NEW
    var saveDate: Date? = null
    var sendDate: Date? = null

    /** When the answers were last sent; null for a survey never submitted. */
    val lastSubmissionDate: Date? get() = sendDate
}
