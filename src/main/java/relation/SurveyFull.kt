package relation

import entities.Survey

/** A survey with its questions, each with its options, as SurveyDao reads and writes them together. */
class SurveyFull {
    lateinit var survey: Survey
    var questions: List<SurveyQuestionFull> = emptyList()

    val surveyResult: Survey get() = survey
    val surveyQuestions: List<SurveyQuestionFull> get() = questions
}
