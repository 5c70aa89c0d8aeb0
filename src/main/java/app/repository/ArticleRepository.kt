package app.repository

import api.ArticleApi
import app.data.query.ArticleCacheDao

/**
 * Exposes the API and DAO as public properties for callers to use directly.
 */
class ArticleRepository(
    val articleApi: ArticleApi,
    val articleDao: ArticleCacheDao,
)
