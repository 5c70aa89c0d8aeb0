package app.data.query

/** The article table's DAO under the name its insert adapter uses. */
typealias ArticleCacheDao = SurveyDao
