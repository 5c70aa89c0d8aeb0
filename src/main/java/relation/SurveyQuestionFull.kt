package relation

import entities.SurveyQuestion
import entities.SurveyQuestionOption

/** A survey question with its answer options. */
class SurveyQuestionFull {
    lateinit var surveyQuestion: SurveyQuestion
    var options: List<SurveyQuestionOption> = emptyList()

    /** The question itself, as the chat screens read it (as a property and as a call). */
    val question: SurveyQuestion get() = surveyQuestion
    fun question(): SurveyQuestion = surveyQuestion
}
