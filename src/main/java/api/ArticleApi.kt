package api

import nu.veldezo.event_core.data.model.Article
import retrofit2.http.GET
import retrofit2.http.Path

interface ArticleApi {
    @GET("events/{eventId}/articles/{articleId}")
    suspend fun loadArticle(@Path("articleId") id: Long, @Path("eventId") eventId: Long): Article

    /** The event's FAQ, an article of its own (the FAQ sheet). */
    @GET("events/{eventId}/faq")
    suspend fun loadFaq(@Path("eventId") eventId: Long): Article
}
