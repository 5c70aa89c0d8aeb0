package app.repository

import api.ArticleApi
import app.data.query.ArticleCacheDao
import app.data.query.insert
import event.state.EventState
import nu.veldezo.event_core.data.model.Article

/**
 * Exposes the API and DAO as public properties for callers to use directly.
 */
class ArticleRepository(
    val articleApi: ArticleApi,
    val articleDao: ArticleCacheDao,
) {
    /** Loads article [articleId] of the current event from the server and stores it for the screens. */
    suspend fun articleApi(articleId: Long): Article =
        articleApi.loadArticle(articleId, EventState.eventId).also { articleDao.insert(it) }
}
