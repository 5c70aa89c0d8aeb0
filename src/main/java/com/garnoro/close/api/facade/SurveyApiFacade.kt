package com.garnoro.close.api.facade

import app.network.Failure
import com.garnoro.close.api.CloserApiCalls
import com.garnoro.close.api.CloserApiClient
import javax.inject.Inject
import relation.SurveyFull

/** The surveys part of the chat API: a survey message's survey is fetched; its answers are sent, the survey comes back. */
class SurveyApiFacade @Inject constructor() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    fun addSurveyAnswers(surveyId: Long, answers: List<*>, onSuccess: Function1<*, *>, onFailure: Function1<*, *>) =
        CloserApiCalls.submit(onSuccess, onFailure,
            closerApiClient.addSurveyAnswers(mapOf("surveyId" to surveyId, "surveyAnswers" to answers)))

    /** An empty answer leaves nothing to store, so onSuccess runs only with a survey. */
    fun getSurvey(chatMessageUuid: String, onSuccess: (SurveyFull) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit({ survey: SurveyFull? -> if (survey != null) onSuccess(survey) }, onFailure,
            closerApiClient.getSurvey(mapOf("chatMessageUuid" to chatMessageUuid)))
}
