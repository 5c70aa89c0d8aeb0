package app.sync2

import app.persistence.dao.SurveyDao
import com.garnoro.close.api.facade.SurveyApiFacade

/**
 * Holds the survey DAO and API facade and declares no members of its own.
 */
class SurveyRepository(
    private val surveyDao: SurveyDao,
    private val surveyApiFacade: SurveyApiFacade
)
