package graphics

import relation.SurveyFull

/** Handles a chat survey with its questions. */
fun interface SurveyHandler {
    fun invoke(survey: SurveyFull)
}
