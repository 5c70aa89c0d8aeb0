package app.data.query

/** The article table's DAO under the name its insert adapter uses. */
typealias ArticleCacheDao = SurveyDao

/** Stores the article, replacing the one stored before. */
suspend fun ArticleCacheDao.insert(article: nu.veldezo.event_core.data.model.Article) =
    database.insertOne(insertAdapter, article)
