package relation

import entities.SurveyQuestion
import entities.SurveyQuestionOption

/** A survey question with its answer options. */
class SurveyQuestionFull {
    lateinit var surveyQuestion: SurveyQuestion
    var options: List<SurveyQuestionOption> = emptyList()
}
