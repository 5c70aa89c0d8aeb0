/*
 * The chat server's endpoints, declared as a Retrofit interface, with a companion that builds the
 * implementation. Bodies are written and read by one Gson instance. Each endpoint hands back a
 * Call, which the facades give to CloserApiCalls.submit along with their callbacks. Headers are
 * attached per request by an interceptor, so a token set in SessionHolder after create still
 * reaches later calls.
 */
package com.garnoro.close.api

import app.network.ServerOverride
import com.garnoro.close.api.request.AddChatAndJoinRequestDto
import com.garnoro.close.api.request.AddChatMessageRequestDto
import com.garnoro.close.api.request.AddVerifiedUserByRegistrationIdRequestDto
import com.garnoro.close.api.request.GetChatMessagesRequestDto
import com.garnoro.close.api.request.GetShopProductRequestDto
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequestDto
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequestDto
import content.PurchasedItemCollectionFull
import entities.ShopProduct
import com.garnoro.close.api.request.GetShowsByCloserCodeRequestDto
import com.garnoro.close.api.request.LeaveChatRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReadRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequestDto
import com.garnoro.close.model.transfer.AllChatMessages
import com.garnoro.close.model.transfer.AllChats
import com.garnoro.close.model.transfer.VerifiedUser
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.garvizo.close.channel.sdk.CloseChannelConfig
import entities.ChatMessage
import entities.EventEntity
import entities.AppUserRecord
import entities.Chat
import entities.Survey
import relation.SurveyFull
import entities.Timetable
import com.garnoro.close.model.transfer.ShopProductForOrder
import java.util.Date
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import session.SessionHolder

/**
 * The chat server's API: each call is a POST of one request object to a path below the configured
 * api_base_url, answered with JSON. Calls carry the app's access token and, once the user is
 * registered, the user's API token ([SessionHolder.token]). Dates travel as epoch milliseconds.
 */
interface CloserApiClient {
    /**
     * Answers with the verified user, whose API token later feeds SessionHolder.token.
     */
    @POST("user/addVerifiedUserByRegistrationId")
    fun addVerifiedUserByRegistrationId(@Body request: AddVerifiedUserByRegistrationIdRequestDto): Call<VerifiedUser>

    @POST("user/setDeviceParameters")
    fun setDeviceParameters(@Body appUser: AppUserRecord): Call<AppUserRecord>

    @POST("show/getShowsByCloserCode")
    fun getShowsByCloserCode(@Body request: GetShowsByCloserCodeRequestDto): Call<List<EventEntity>>

    /**
     * The empty default map goes out as an empty JSON object, so callers can ask for the chats
     * without building a body.
     */
    @POST("chat/getChats")
    fun getChats(@Body request: Map<String, String> = emptyMap()): Call<AllChats>

    @POST("chat/addChatAndJoin")
    fun addChatAndJoin(@Body request: AddChatAndJoinRequestDto): Call<Chat>

    /**
     * The answer is typed Unit, so callers learn only whether the status was a success.
     */
    @POST("chat/leaveChat")
    fun leaveChat(@Body request: LeaveChatRequestDto): Call<Unit>

    @POST("chatMessage/getChatMessages")
    fun getChatMessages(@Body request: GetChatMessagesRequestDto): Call<AllChatMessages>

    @POST("chatMessage/addChatMessage")
    fun addChatMessage(@Body request: AddChatMessageRequestDto): Call<ChatMessage>

    @POST("chatMessage/markChatMessagesAsRead")
    fun markChatMessagesAsRead(@Body request: MarkChatMessagesAsReadRequestDto): Call<Unit>

    @POST("chatMessage/markChatMessagesAsReceived")
    fun markChatMessagesAsReceived(@Body request: MarkChatMessagesAsReceivedRequestDto): Call<Unit>

    /**
     * The body is a plain string map whose keys are chosen by the caller.
     */
    @POST("timetable/getTimetable")
    fun getTimetable(@Body request: Map<String, String>): Call<Timetable>

    @POST("survey/getSurvey")
    fun getSurvey(@Body request: Map<String, String>): Call<SurveyFull>

    /**
     * Suppressing wildcards keeps the Java signature as Map<String, Object>. Without it, the value
     * type would become a wildcard, which Retrofit rejects for a body parameter.
     */
    @POST("survey/addSurveyAnswers")
    fun addSurveyAnswers(@Body request: Map<String, @JvmSuppressWildcards Any>): Call<Survey>

    /**
     * The photo travels inside this JSON body as a base64 string, not as a multipart upload.
     */
    @POST("chatMessage/addChatMessageWithPhoto")
    fun addChatMessageWithPhoto(@Body request: AddChatMessageWithPhotoRequestDto): Call<ChatMessage>

    @POST("purchasedItemCollection/getPurchasedItemCollection")
    fun getPurchasedItemCollection(@Body request: GetPurchasedItemCollectionRequestDto): Call<PurchasedItemCollectionFull>

    @POST("shopProduct/getShopProduct")
    fun getShopProduct(@Body request: GetShopProductRequestDto): Call<ShopProduct>

    /**
     * Long is final, so this map needs no wildcard suppression; the same holds for
     * payOrderOffline.
     */
    @POST("payment/clearOpenOrder")
    fun clearOpenOrder(@Body request: Map<String, Long>): Call<Unit>

    @POST("payment/addShopProductToOpenOrder")
    fun addShopProductToOpenOrder(@Body request: ShopProductForOrder): Call<Unit>

    @POST("payment/payOrderOffline")
    fun payOrderOffline(@Body request: Map<String, Long>): Call<Unit>

    companion object {
        // api_base_url must be non-null, or the !! throws before anything is built. Retrofit also
        // requires it to end in a slash, because the relative paths above resolve against it.
        fun create(config: CloseChannelConfig): CloserApiClient {
            // The serializer and deserializer are registered separately; Gson writes with the
            // first and reads with the second. For example, a Date 1000 ms after the epoch goes
            // out as 1000, and 1000 reads back as that same Date.
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) })
                .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
                .create()
            // Interceptors run in the order they are added, so ServerOverride sees requests that
            // already carry both headers.
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                        .header("X-Access-Token", config.api_access_token.orEmpty())
                    // The token is read fresh on each request. While it is null, no Authorization
                    // header is sent. A missing access token in the config sends an empty
                    // X-Access-Token header.
                    SessionHolder.token?.let { request.header("Authorization", "Bearer $it") }
                    chain.proceed(request.build())
                }
                .addInterceptor(ServerOverride)
                .build()
            // The Gson converter handles both request bodies and responses, so the Date rule
            // applies in both directions.
            return Retrofit.Builder()
                .baseUrl(config.api_base_url!!)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(CloserApiClient::class.java)
        }
    }
}
