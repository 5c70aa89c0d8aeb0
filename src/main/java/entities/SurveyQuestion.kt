package entities

/**
 * A row of the chat store's `survey_question` table.
 */
data class SurveyQuestion(
    val id: Long,
    val surveyId: Long,
    val name: String?,
    val description: String?,
    val questionType: String?,
    val minimumValue: Int,
    val maximumValue: Int,
    val maximumLength: Int,
    val valueInt: Int?,
    val valueString: String?,
)
