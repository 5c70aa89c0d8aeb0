package entities

/**
 * A row of the chat store's `survey_question_option` table.
 */
data class SurveyQuestionOption(
    val uuid: String?,
    val surveyQuestionId: Long,
    val value: String?,
    val name: String?,
    val sortOrder: Int,
) {
    /** The question the option answers. */
    val questionId: Long get() = surveyQuestionId
    /** What the option shows: its name, or its value without one. */
    val label: String get() = name ?: value.orEmpty()
}
