/*
 * Each method wraps its arguments in a request object and hands the client's Call, with both
 * callbacks, to CloserApiCalls.submit. All methods depend on the field-injected client.
 */
package com.garnoro.close.api.facade

import app.network.Failure
import com.garnoro.close.api.CloserApiCalls
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.dto.ChatMessageUuidDto
import com.garnoro.close.api.request.AddChatMessageRequestDto
import com.garnoro.close.api.request.GetChatMessagesRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReadRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequestDto
import com.garnoro.close.model.transfer.AllChatMessages
import com.garnoro.close.model.transfer.AllMarkChatMessageUuids
import entities.ChatMessage
import javax.inject.Inject
import android.util.Base64
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequestDto
import java.io.File

/** The chat messages part of the chat API; each call answers through its callbacks. */
class ChatMessageApiFacade @Inject constructor() {
    /**
     * Must be injected before any method runs, or the lateinit access throws.
     */
    @Inject
    lateinit var closerApiClient: CloserApiClient

    fun getChatMessages(chatId: Long, onSuccess: (AllChatMessages?) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit(onSuccess, onFailure, closerApiClient.getChatMessages(GetChatMessagesRequestDto(chatId)))

    fun addChatMessage(chatId: Long, message: String, uuid: String, onSuccess: (ChatMessage?) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit(onSuccess, onFailure, closerApiClient.addChatMessage(AddChatMessageRequestDto(chatId, message, uuid)))

    /** Sends a photo message: the photo at the local path goes as base64 JPEG with the text. */
    fun addChatMessageWithPhoto(chatId: Long, message: String?, photoLocalIdentifier: String, uuid: String,
                                onSuccess: (ChatMessage?) -> Unit, onFailure: (Failure) -> Unit) {
        // Reads the whole file synchronously on the calling thread and sends the bytes as they
        // are. NO_WRAP keeps the base64 on one line. A missing or unreadable file throws here,
        // before any request is made.
        val jpegBase64 = Base64.encodeToString(File(photoLocalIdentifier).readBytes(), Base64.NO_WRAP)
        CloserApiCalls.submit(onSuccess, onFailure,
            closerApiClient.addChatMessageWithPhoto(AddChatMessageWithPhotoRequestDto(chatId, message, jpegBase64, uuid)))
    }

    /**
     * Each uuid string becomes its own object, so ["a", "b"] is sent as [{"uuid":"a"},
     * {"uuid":"b"}].
     */
    fun markChatMessagesAsRead(uuids: List<String>, onSuccess: (Unit?) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit(onSuccess, onFailure,
            closerApiClient.markChatMessagesAsRead(MarkChatMessagesAsReadRequestDto(uuids.map { ChatMessageUuidDto(it) })))

    /**
     * The inserted, updated and deleted lists stay separate and in that order. Only the uuid of
     * each entry is copied into the request.
     */
    fun markChatMessagesAsReceived(uuids: AllMarkChatMessageUuids, onSuccess: (Unit?) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit(onSuccess, onFailure, closerApiClient.markChatMessagesAsReceived(
            MarkChatMessagesAsReceivedRequestDto(
                uuids.insertedChatMessageUuids.map { ChatMessageUuidDto(it.uuid) },
                uuids.updatedChatMessageUuids.map { ChatMessageUuidDto(it.uuid) },
                uuids.deletedChatMessageUuids.map { ChatMessageUuidDto(it.uuid) },
            )))
}
