package enums

/** The question types as the survey_question table's questionType column holds them (text). */
object SurveyQuestionType {
    /** A question answered with a slider between its minimum and maximum value. */
    const val SLIDER = "SLIDER"
}
