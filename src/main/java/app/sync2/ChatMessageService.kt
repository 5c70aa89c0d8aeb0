/*
 * Sends chat messages to the server, acknowledges received changes and prepares incoming messages
 * through companion helpers that take the service as an argument. The send methods hand their
 * success callback to the API facade wrapped in MessageSentCallback and then stamp lastSentTime.
 * markChatMessageReceived acknowledges one message per call and, for inserts, logs an analytics
 * event on a background coroutine. The companion helpers reach the private repositories and
 * resolvers: fetchMessageContent routes typed content to its repository or into a caller-owned
 * batch list, evaluateCondition returns whether a message's condition holds, applyTemplates
 * rewrites text fields and trackMessageReceived logs the receive event.
 */
package app.sync2

import android.app.Application
import app.analytics.AnalyticsTracker
import app.analytics.addDate
import app.analytics.chatParams
import app.analytics.showParams
import app.analytics.showTimeZone as timeZone
import app.chat.coroutine.FetchLambda
import app.dispatch.DispatchCallback
import app.events.ConnectionState
import app.events.AnalyticsEvent as TrackingEvent
import app.listeners.ChatListener
import entities.ChatMessage
import app.network.Failure
import app.sync.EventParams as AnalyticsParams
import app.persistence.dao.ChatMessageDao
import app.refs.MessageRef
import app.socket.ChangeEvent
import enums.EventType as MessageType
import enums.ChatMessageType as Status
import app.view.ActionLambda
import com.garnoro.close.api.facade.ChatMessageApiFacade
import com.garnoro.close.model.transfer.AllMarkChatMessageUuids
import com.garnoro.close.model.transfer.ChatMessageUuid
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class ChatMessageService @Inject constructor(
        application: Application,
        private val chatMessageDao: ChatMessageDao,
        private val chatMessageApiFacade: ChatMessageApiFacade,
        private val chatService: ChatRepository,
        private val imageService: ImageService,
        private val purchasedItemCollectionService: PurchasedItemRepository,
        private val shopProductService: ShopProductRepository,
        private val showService: ShowRepository,
        private val surveyService: SurveyRepository,
        private val timetableService: TimetableRepository,
        private val appUserService: AppUserService,
        private val smartAccessService: TrackingData,
        private val socketService: ChannelSession,
        private val templateService: MessageTemplateEngine,
        private val conditionService: ConditionTemplateResolver,
        private val tracker: AnalyticsTracker
        ) {

    @Volatile
    private var syncEnabled = false
    @Volatile
    private var isActive = true
    @Volatile
    private var lastFetchTime: Long = 0
    @Volatile
    private var lastSentTime: Long = 0
    @Volatile
    private var connectionState = ConnectionState.NONE
    private var listener: ChatListener? = null

    public fun addChatMessageWithPhoto(chatId: Long, text: String, photoLocalIdentifier: String, uuid: String, createdAt: Date,
                                       successCallBack: DispatchCallback, failureCallBack: FetchLambda) {
        chatMessageApiFacade.addChatMessageWithPhoto(chatId, text, photoLocalIdentifier, uuid,
                MessageSentCallback(this, createdAt,
                        successCallBack, 1),
                failureCallBack)
        // Stamped once the facade call returns, so it records when sending was started, not when
        // the server confirmed it.
        lastSentTime = System.currentTimeMillis()
    }

    public fun addChatMessage(chatId: Long, text: String, uuid: String, createdAt: Date,
                              successCallBack: DispatchCallback, failureCallBack: FetchLambda) {
        chatMessageApiFacade.addChatMessage(chatId, text, uuid,
                MessageSentCallback(this,
                        createdAt,
                        successCallBack,
                        0),
                failureCallBack)
        lastSentTime = System.currentTimeMillis()
    }

    /**
     * Acknowledges one message for one change type: an UPDATED change for uuid "a" sends only
     * updatedChatMessageUuids = [a], leaving the other two lists as the transfer object's
     * defaults. Success is ignored and only failures reach callback.
     */
    public fun markChatMessageReceived(chatMessage: ChatMessage, status: ChangeEvent.Type, callback: (Failure) -> Unit) {
        val uuids = arrayListOf(ChatMessageUuid(chatMessage.uuid))
        val allMarkedChatMessageUuids = AllMarkChatMessageUuids()
        when (status) {
            ChangeEvent.Type.INSERTED -> allMarkedChatMessageUuids.insertedChatMessageUuids = uuids
            ChangeEvent.Type.UPDATED -> allMarkedChatMessageUuids.updatedChatMessageUuids = uuids
            ChangeEvent.Type.DELETED -> allMarkedChatMessageUuids.deletedChatMessageUuids = uuids
        }
        chatMessageApiFacade.markChatMessagesAsReceived(allMarkedChatMessageUuids, {}, callback)
        // Only inserts are tracked; the launch moves the chat and show DAO lookups of
        // trackMessageReceived off the calling thread.
        if (status == ChangeEvent.Type.INSERTED) {
            GlobalScope.launch(Dispatchers.Default) {
                trackMessageReceived(this@ChatMessageService, chatMessage)
            }
        }
    }

    /**
     * Wraps each uuid as a MessageRef of type "CHAT_MESSAGE" and lets imageService mark them read;
     * both callbacks pass through unchanged, and an empty list is forwarded as an empty ref list.
     */
    public fun notifyChatMessagesRead(chatMessageUuids: ArrayList<String>, successCallBack: (Any?) -> Unit, failureCallback: ActionLambda) {
        val refs = chatMessageUuids.map { MessageRef("CHAT_MESSAGE", it) }
        imageService.markRead(refs, successCallBack, failureCallback)
    }

    companion object {
        /**
         * Routes a message by type: show products, purchased item collections, surveys and
         * timetables are fetched by the message uuid from their own repository, each wrapped in a
         * DeferredUploadAction with its own tag, while any other type is only queued. The list is
         * filled in place, so the caller must send the batch after passing over all messages.
         */
        @JvmStatic
        fun fetchMessageContent(chatMessageService: ChatMessageService, chatMessage: ChatMessage, status: ChangeEvent.Type, failureCallBack: (Failure) -> Unit, chatMessageUuidsToBeFetched: ArrayList<ChatMessageUuid>) {
            when (chatMessage.messageType()) {
                MessageType.SHOW_PRODUCT -> chatMessage.uuid.let {
                    chatMessageService.shopProductService.getShopProductForDispatch(it,
                            DeferredUploadAction(
                                    chatMessageService, chatMessage, status, failureCallBack, 1
                    ), failureCallBack)
                }
                MessageType.PURCHASED_ITEM_COLLECTION -> chatMessage.uuid.let {
                    chatMessageService.purchasedItemCollectionService.fetchPurchasedItemCollection(it,
                            DeferredUploadAction(chatMessageService, chatMessage, status, failureCallBack, 0
                            ), failureCallBack)
                }
                MessageType.SURVEY -> chatMessage.uuid.let {
                    chatMessageService.surveyService.fetchSurvey(it,
                            DeferredUploadAction(chatMessageService, chatMessage, status, failureCallBack, 2
                    ), failureCallBack)
                }
                MessageType.TIMETABLE -> chatMessage.uuid.let {
                    chatMessageService.timetableService.fetchTimetable(it,
                            DeferredUploadAction(chatMessageService, chatMessage, status, failureCallBack, 3
                            ), failureCallBack)
                }
                else -> {
                    // Only this branch touches the list; the four typed branches never add to it.
                    chatMessageUuidsToBeFetched.add(ChatMessageUuid(chatMessage.uuid))
                }
            }
        }

        /**
         * Returns true when the message has no condition or an empty one, false when the JSON
         * cannot be turned into a condition, and otherwise the condition's isTrue after its string
         * values are resolved for the message's chat.
         */
        @JvmStatic
        fun evaluateCondition(chatMessageService: ChatMessageService, chatMessage: ChatMessage): Boolean {
            chatMessage.condition?.let {
                if (it.isNotEmpty()) {
                    val condition = chatMessageService.conditionService.getConditionFromJson(it)
                    if (condition != null) {
                        chatMessageService.conditionService.resolveStringValues(condition, chatMessage.chatId)
                        return condition.isTrue
                    }
                    return false
                }
            }
            return true
        }

        /**
         * Renders textBody, imageUrl, subtitle and footer through the template engine for the
         * message's chat, in place and only for SHOW or CHAT status; null fields stay null and
         * nothing is saved here.
         */
        @JvmStatic
        fun applyTemplates(chatMessageService: ChatMessageService, chatMessage: ChatMessage) {
            chatMessage.status.let {
                if (it == Status.SHOW || it == Status.CHAT) {
                    val itemProvider = chatMessageService.templateService
                    val chatId = chatMessage.chatId
                    chatMessage.textBody?.let { body ->
                        chatMessage.textBody = itemProvider.renderTemplate(body, chatId)
                    }
                    chatMessage.imageUrl?.let { url ->
                        chatMessage.imageUrl = itemProvider.renderTemplate(url, chatId)
                    }
                    chatMessage.subtitle?.let { subtitle ->
                        chatMessage.subtitle = itemProvider.renderTemplate(subtitle, chatId)
                    }
                    chatMessage.footer?.let { footer ->
                        chatMessage.footer = itemProvider.renderTemplate(footer, chatId)
                    }
                }
            }
        }

        /**
         * Logs MESSAGE_RECEIVE with show, chat and message details; if the chat or its show is not
         * stored, nothing is logged.
         */
        @JvmStatic
        fun trackMessageReceived(service: ChatMessageService, message: ChatMessage) {
            val chat = service.chatService.chatDao.getChat(message.chatId)
            val show = chat?.let { service.showService.showDao.getShow(it.showId) }
            if (chat != null && show != null) {
                service.tracker.logEvent(
                        TrackingEvent.MESSAGE_RECEIVE,
                        AnalyticsParams().apply {
                            showParams(show)
                            chatParams(chat)
                            addString("type", "message_type", message.type.toString())
                            addString("origin", "message_origin", message.status.toString())
                            // The message time is recorded in the show's time zone.
                            addDate("message", message.createdAt, show.timeZone)
                            // Integer division truncates: a message created 90,500 ms ago gives 90
                            // seconds.
                            addLong((Date().time - message.createdAt.time) / 1000, "secondsElapsed", "seconds_elapsed")
                        }
                )
            }
        }
    }
}
