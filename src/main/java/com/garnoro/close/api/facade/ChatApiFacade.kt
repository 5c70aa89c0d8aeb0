/*
 * Each method turns one chats action into an API call. It wraps its arguments in a request object,
 * asks the injected client for a Call, and passes that Call with both callbacks to
 * CloserApiCalls.submit.
 */
package com.garnoro.close.api.facade

import app.network.Failure
import com.garnoro.close.api.CloserApiCalls
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.request.AddChatAndJoinRequestDto
import com.garnoro.close.api.request.GetShowsByCloserCodeRequestDto
import com.garnoro.close.api.request.LeaveChatRequestDto
import com.garnoro.close.model.transfer.AllChats
import entities.EventEntity
import entities.Chat
import javax.inject.Inject

/** The chats part of the chat API: the user's chats, finding a show by its code, joining and leaving. */
class ChatApiFacade @Inject constructor() {
    /**
     * Field-injected; any method called before injection throws because the lateinit is unset.
     */
    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Relies on the client's empty default body.
     */
    fun getChats(onSuccess: (AllChats?) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit(onSuccess, onFailure, closerApiClient.getChats())

    fun getShowsByCloserCode(closerCode: String, onSuccess: (List<EventEntity>?) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit(onSuccess, onFailure, closerApiClient.getShowsByCloserCode(GetShowsByCloserCodeRequestDto(closerCode)))

    /**
     * The request carries the show id only.
     */
    fun addChatAndJoin(showId: Long, onSuccess: (Chat?) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit(onSuccess, onFailure, closerApiClient.addChatAndJoin(AddChatAndJoinRequestDto(showId)))

    fun leaveChat(chatId: Long, onSuccess: (Unit?) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit(onSuccess, onFailure, closerApiClient.leaveChat(LeaveChatRequestDto(chatId)))
}
