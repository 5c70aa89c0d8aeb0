package api

import nu.veldezo.event_core.data.model.Article
import retrofit2.http.GET
import retrofit2.http.Path

interface ArticleApi {
    @GET("events/{eventId}/articles/{articleId}")
    suspend fun loadArticle(@Path("articleId") id: Long, @Path("eventId") eventId: Long): Article
}
