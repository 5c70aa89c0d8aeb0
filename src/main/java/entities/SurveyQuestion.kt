package entities

/**
 * A row of the chat store's `survey_question` table.
 */
data class SurveyQuestion(
    val id: Long,
    val surveyId: Long,
    val name: String,
    val description: String,
    val questionType: String,
    val minimumValue: Long,
    val maximumValue: Long,
    val maximumLength: Long,
    val valueInt: Long?,
    val valueString: String?,
)
