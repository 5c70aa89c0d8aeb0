package entities

/**
 * A row of the chat store's `survey_answer` table.
 */
data class SurveyAnswer(
    val id: Long = 0L,
    val surveyQuestionId: Long,
    val chatId: Long,
    val valueInt: Long?,
    val valueString: String?,
)
