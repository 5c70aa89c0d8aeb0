package app.chat2

import app.persistence.dao.SurveyDao
import com.garnoro.close.api.facade.SurveyApiFacade
import entities.AnswerValue
import enums.SurveyStatus
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import relation.SurveyFull

/**
 * Sends a submitted survey's answers: the survey is stored as sent (with its send date) and the
 * answers go to the chat API. Called off the main thread.
 */
class SurveyAnswerQueue(
    private val surveyDao: SurveyDao,
    private val surveyApiFacade: SurveyApiFacade,
) {
    fun addSurveyAnswers(chatId: Long, surveyFull: SurveyFull, answers: List<AnswerValue>) {
        val previousStatus = surveyFull.survey.status
        val previousSendDate = surveyFull.survey.sendDate
        surveyFull.survey.status = SurveyStatus.SEND
        surveyFull.survey.sendDate = Date()
        surveyDao.replaceSurveyFull(surveyFull)
        val surveyAnswers = answers.map {
            mapOf("surveyQuestionId" to it.questionId, "chatId" to chatId, "valueInt" to it.intValue, "valueString" to it.stringValue)
        }
        surveyApiFacade.addSurveyAnswers(surveyFull.survey.id, surveyAnswers, { _: Any? -> }, { _: Any? ->
            surveyFull.survey.status = previousStatus
            surveyFull.survey.sendDate = previousSendDate
            // The failure is told on the main thread, where the database may not be written.
            GlobalScope.launch(Dispatchers.IO) { surveyDao.replaceSurveyFull(surveyFull) }
        })
    }
}
