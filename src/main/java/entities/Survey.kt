package entities

import enums.SurveyStatus
import java.util.Date

/**
 * A row of the chat store's `survey` table.
 */
data class Survey(
    val chatMessageUuid: String,
    val id: Long,
    val showId: Long,
    val hasHeaderImage: Boolean,
    val name: String,
    val body: String,
    val sendButtonText: String,
    val cancelButtonText: String,
    val editButtonText: String,
    val recoverButtonText: String,
    val thankYouMessage: String,
    val showSubmitButton: Boolean,
    val canEdit: Boolean,
    val status: SurveyStatus,
    val saveDate: Date?,
    val sendDate: Date?,
)
