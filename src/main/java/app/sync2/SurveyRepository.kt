package app.sync2

import app.network.Failure
import app.persistence.dao.SurveyDao
import com.garnoro.close.api.facade.SurveyApiFacade

/**
 * Holds the survey DAO and API facade: a survey message's survey is fetched and stored here.
 */
class SurveyRepository(
    val surveyDao: SurveyDao,
    val surveyApiFacade: SurveyApiFacade
) {
    /** Fetches the survey of a chat message, stores it with its questions and options, then calls onFetched. */
    fun fetchSurvey(chatMessageUuid: String, onFetched: (Any) -> Unit, failureCallBack: (Failure) -> Unit) {
        surveyApiFacade.getSurvey(chatMessageUuid, { survey ->
            surveyDao.saveSurveyFull(survey)
            onFetched(survey)
        }, failureCallBack)
    }
}
