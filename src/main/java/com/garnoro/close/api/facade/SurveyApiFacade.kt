package com.garnoro.close.api.facade

import com.garnoro.close.api.CloserApiCalls
import com.garnoro.close.api.CloserApiClient
import javax.inject.Inject

/** The surveys part of the chat API: a survey's answers are sent, the survey comes back. */
class SurveyApiFacade @Inject constructor() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    fun addSurveyAnswers(surveyId: Long, answers: List<*>, onSuccess: Function1<*, *>, onFailure: Function1<*, *>) =
        CloserApiCalls.submit(onSuccess, onFailure,
            closerApiClient.addSurveyAnswers(mapOf("surveyId" to surveyId, "surveyAnswers" to answers)))
}
