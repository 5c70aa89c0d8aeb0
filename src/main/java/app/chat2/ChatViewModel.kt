package app.chat2

import app.analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData as M_2
import callbacks.ViewModelCallback
import com.garvizo.close.channel.sdk.CloseChannelController
import app.persistence.dao.ChatStorageDao
import graph.CloseChannelGraph as AppGraph
import payment.PaymentApiHolder
import androidx.fragment.app.FragmentActivity
import app.sync2.AdyenPaymentLauncher
import callbacks.ErrorCallback
import com.garnoro.close.api.facade.PaymentApiFacade
import com.garnoro.close.model.transfer.ShopProductForOrder
import purchase.BuyProductUseCase
import app.sync2.AppUserService as AppUserManager
import app.sync2.ChatRepository
import app.sync2.ChatMessageService
import app.socket.ChangeEvent
import app.sync2.ShopProductRepository
import app.sync2.ShowRepository as ShowService
import app.sync2.SurveyRepository
import chat.messages.ChatTracker
import java.util.regex.Pattern
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsState
import app.sync2.countGeofences
import app.sync2.deleteQueueItem
import app.sync2.delete
import app.sync2.getChat
import app.sync2.getChatMessages
import app.sync2.getLocalChatState
import app.sync2.getQueueItems
import app.sync2.getShow
import app.sync2.insert
import app.sync2.markVideoAutoPlayed
import app.sync2.saveLocalChatState
import com.garnoro.close.model.transfer.AllChatMessages
import content.ChatContent
import content.ChatDetails
import content.ChatMessageContent
import content.ChatMessageGroup
import content.ChatMessageItem
import content.ChatMessageItemHeader
import content.ChatMessageItemQueued
import content.ChatWithLocalState
import content.PurchasedItemCollectionFull
import content.PurchasedItemWithFulfillment
import entities.PurchasedItemCollection
import app.sync2.getPurchasedItemsOfMessage
import app.sync2.getPurchasedItemProperties
import content.ShopProductInfo
import entities.AnswerValue
import entities.Chat
import entities.ChatMessage
import entities.EventEntity
import entities.LocalChatState
import enums.ChatMessageType
import enums.ChatPresenceState
import enums.EventType
import enums.PresenceState
import enums.SurveyStatus
import enums.TabIndex
import events.CallTrigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationSource
import permissionstate.PermissionState
import relation.SurveyFull
import android.content.Context
import android.graphics.Color
import androidx.lifecycle.map
import app.sync2.getChatMessage
import com.garnoro.close.R
import content.ShopPaymentState
import entities.ShopProduct
import errors.PaymentError
import kotlinx.coroutines.withContext
import model.Show
import paymentfailure.PaymentFailureType
import paymentstatus.PaymentStatus
import preferences.MainLooperHolder

/**
 * The ChatViewModel holds the information to display to the UI components. The information are made available via LiveData objects that observe the usecase layer objects.
 */
class ChatViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Receives the event entities posted by ChatFunction type 0 and gains sources in
     * ChatFunction's default branch.
     */
    val chatsLiveData: M_2<Any?> = M_2()
    /** The message-id lookup that ChatFunction's default branch last added to chatsLiveData. */
    var messageSource: LiveData<*>? = null
    val eventFlow: EventChannel =
        EventChannel(
            0,
        )

    val surveyState: M_2<Any?> =
        M_2()
    /**
     * Payment results are posted here by ChatObserver; its type 1 closes the screen on success.
     */
    val submittedState: M_2<Any?> = M_2()
    val answersState: M_2<Any?> = M_2()
    val errorState: M_2<Any?> = M_2()

    val chatUseCases: ChatUseCases

    val chatService: ChatRepository
    val appUserService: AppUserManager
    val showService: ShowService
    val paymentService: BuyProductUseCase
    val binderFactory: ChatTracker

    init {
        // The cast throws ClassCastException if the controller's graph is not an AppGraph.
        val graph = CloseChannelController.graph as AppGraph

         // Combines the chat message service with the shop product and survey repositories.
         chatUseCases = ChatUseCases(
            graph.chatMessageServiceProvider.get(),
            ShopProductRepository(
                graph.shopProductHolderProvider.get(),
                graph.shopProductApiFacadeProvider.get(),
                graph.imageService()
            ),
            SurveyRepository(
                graph.surveyDaoProvider.get(),
                graph.surveyApiFacadeProvider.get()
            )
        )

        chatService = graph.chatRepository()
        appUserService = graph.appUserManagerProvider.get()
        showService = graph.showService()
        paymentService = BuyProductUseCase(9, PaymentApiHolder(graph.paymentApiFacadeProvider.get(), PaymentApiHolder.Config("production")))

        val graphApplication: Application = graph.applicationProvider.get()
        graph.chatRepository()
        val chatStorageDao: ChatStorageDao = graph.chatStorageDaoProvider.get()
        Pattern.compile("\\{app\\.([^}]+)\\}")

        val analyticsTracker = AnalyticsTracker(application)

        // The tracker is given the view model through a callback, so it must be built after the
        // services above are assigned.
        val chatMessageBinder = ChatTracker(analyticsTracker, appUserService.cachedAppUser, ViewModelCallback(9, this))

        binderFactory = chatMessageBinder
    }

    // The chat screen's state (ChatFragment): the chat with its show, its messages split into the
    // chat and the info space, its queued messages, the socket's presence and the surveys being
    // filled in. The chat store is read and written off the main thread.

    private val channelGraph = CloseChannelController.graph as AppGraph
    private val chatMessageDao = channelGraph.chatMessageDaoProvider.get()
    private val chatMessageApiFacade = channelGraph.chatMessageApiFacadeProvider.get()
    private val channelSession = channelGraph.socketServiceProvider.get()

    var chatId: Long? = null
    var shouldSendStorageValues = false

    /** Survey answers being filled in: per survey message uuid, per question id, its values. */
    val localSurveyAnswers = HashMap<String?, HashMap<Long, ArrayList<AnswerValue>>>()

    val chatContent = MutableLiveData<ChatContent?>()
    val chatMessages = MutableLiveData<List<ChatMessageContent>>()
    val infoItems = MutableLiveData<List<ChatMessageItem>>()
    val queuedChatMessages = MutableLiveData<List<ChatMessageItemQueued>>()
    val locationPermissionState = MutableLiveData<PermissionState>()
    val removedChatMessages = MutableLiveData<List<ChatMessage>>()

    /** Whether the chat socket is connected. */
    val socketConnected: LiveData<Boolean> = channelSession.connectionState

    /** The socket's state as the screen shows it: INIT until the socket first reports. */
    val presenceState: LiveData<PresenceState> = MediatorLiveData(PresenceState.INIT).apply {
        addSource(channelSession.connectionState) { connected ->
            value = if (connected == true) PresenceState.CONNECTED else PresenceState.DISCONNECTED
        }
    }

    /** Sends the survey answers the user submits. */
    val queueService = SurveyAnswerQueue(channelGraph.surveyDaoProvider.get(), channelGraph.surveyApiFacadeProvider.get())

    /** Where the chat screen reads and stores the app user's location permission. */
    val permissionService = LocationPermissionService(appUserService)

    /** The chat with its local state, once loaded. */
    val chatWithLocalState: ChatWithLocalState? get() = chatContent.value?.chatWithLocalState

    /** The shown chat's show and chat, for the analytics of the chat and detail screens. */
    fun showAndChat(): Pair<EventEntity?, Chat?> =
        Pair(chatContent.value?.show ?: chatsLiveData.value as? EventEntity, chatWithLocalState?.chat)

    /** Loads the chat, its show and messages from the store, then brings the messages up to date from the server. */
    fun loadChat() {
        val id = chatId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val chat = chatService.chatDao.getChat(id) ?: return@launch
            val show = showService.showDao.getShow(chat.showId) ?: return@launch
            val content = ChatContent(ChatDetails(chat), show)
            content.chatWithLocalState = ChatWithLocalState(chat, loadLocalChatState(id))
            chatContent.postValue(content)
            if (chatService.chatDao.countGeofences(id) > 0) {
                locationPermissionState.postValue(PermissionState.REQUEST)
            }
            postMessages(id)
            chatMessageApiFacade.getChatMessages(id, { all -> if (all != null) storeMessages(id, all) }, {})
        }
    }

    /** The stored local state of the chat; a new one is stored the first time. */
    private fun loadLocalChatState(id: Long): LocalChatState =
        chatService.chatDao.getLocalChatState(id) ?: run {
            chatService.chatDao.saveLocalChatState(LocalChatState(0L, id, 0L, 0L, 0L, null, ChatPresenceState.JOINED))
            chatService.chatDao.getLocalChatState(id)!!
        }

    private fun storeMessages(id: Long, all: AllChatMessages) {
        viewModelScope.launch(Dispatchers.IO) {
            (all.chatMessages.orEmpty() + all.updatedChatMessages.orEmpty()).forEach {
                // A message new to the store gets its content (purchased items, shop product, survey, timetable) fetched too.
                val isNew = chatMessageDao.getChatMessage(it.uuid) == null
                chatMessageDao.insert(it)
                if (isNew) ChatMessageService.fetchMessageContent(chatUseCases.chatMessageService, it, ChangeEvent.Type.INSERTED, {}, ArrayList())
            }
            val deleted = all.deletedChatMessages.orEmpty()
            deleted.forEach { chatMessageDao.delete(it.uuid) }
            if (deleted.isNotEmpty()) removedChatMessages.postValue(deleted)
            postMessages(id)
        }
    }

    /** Posts the stored messages: sticky ones fill the info space (carousels grouped), the rest the chat. */
    private fun postMessages(id: Long) {
        val contents = chatMessageDao.getChatMessages(id).map { message ->
            val survey = if (message.contentType == EventType.SURVEY) {
                chatUseCases.surveyService.surveyDao.findSurveyByChatMessageUuid(message.uuid)
            } else {
                null
            }
            val product = if (message.contentType == EventType.SHOW_PRODUCT) {
                chatUseCases.shopProductService.getShopProduct(message.uuid)?.let { ShopProductInfo(it, emptyList()) }
            } else {
                null
            }
            val purchased = if (message.contentType == EventType.PURCHASED_ITEM_COLLECTION) {
                chatMessageDao.getPurchasedItemsOfMessage(message.uuid).takeIf { it.isNotEmpty() }?.let { items ->
                    PurchasedItemCollectionFull(PurchasedItemCollection(items.first().purchasedItemCollectionUuid), items.map { PurchasedItemWithFulfillment(it, chatMessageDao.getPurchasedItemProperties(it.uuid)) })
                }
            } else {
                null
            }
            ChatMessageContent(message, survey, product, purchasedItems = purchased)
        }
        val (info, chat) = contents.partition { it.chatMessage.sticky }
        val infoList = ArrayList<ChatMessageItem>()
        infoList.add(ChatMessageItemHeader(null))
        info.groupBy { it.chatMessage.carouselName }.forEach { (carousel, items) ->
            if (carousel == null) {
                infoList.addAll(items)
            } else {
                val sorted = items.sortedBy { it.chatMessage.carouselSortOrder ?: it.chatMessage.sortOrder }
                infoList.add(ChatMessageGroup(sorted.first().chatMessage, sorted.toMutableList<ChatMessageItem>()))
            }
        }
        infoItems.postValue(infoList.sortedBy { it.sortTime })
        chatMessages.postValue(chat)
        queuedChatMessages.postValue(
            chatService.chatDao.getQueueItems(id).filter { it.chatMessageUuid != null }.map { ChatMessageItemQueued(it) },
        )
    }

    /** Polls the server for new messages while the socket is not connected. */
    fun pollChatMessages() {
        val id = chatId ?: return
        if (socketConnected.value != true) {
            chatMessageApiFacade.getChatMessages(id, { all -> if (all != null) storeMessages(id, all) }, {})
        }
    }

    /** Tells the socket whether the chat is open, so its messages count as read while it is. */
    fun setChatVisible(visible: Boolean) {
        channelSession.chatOpen = visible
    }

    /** Marks the chat's messages read, on the server and in the local unread counts. */
    fun onChatOpened(trigger: CallTrigger) {
        val id = chatId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val uuids = chatMessageDao.getChatMessages(id).filter { it.origin != ChatMessageType.APP_USER }.map { it.uuid }
            if (uuids.isNotEmpty()) chatMessageApiFacade.markChatMessagesAsRead(uuids, {}, {})
            val state = loadLocalChatState(id)
            if (state.unreadChatMessages != 0L || state.unreadInfoMessages != 0L) {
                updateLocalChatState(state.copy(unreadChatMessages = 0L, unreadInfoMessages = 0L))
            }
        }
    }

    /** Stores the page shown (0 the info space, 1 the chat) as the chat's last opened one. */
    fun setSelectedTab(index: Int) {
        val state = chatWithLocalState?.localChatState ?: return
        val tabIndex = TabIndex.values().firstOrNull { it.index == index } ?: return
        if (state.lastOpenedTabIndex != tabIndex) updateLocalChatState(state.copy(lastOpenedTabIndex = tabIndex))
    }

    /** Stores the chat's local state and shows the chat with it. */
    fun updateLocalChatState(state: LocalChatState) {
        chatContent.value?.let { content ->
            content.chatWithLocalState = ChatWithLocalState(content.chatDetails.chat, state)
        }
        viewModelScope.launch(Dispatchers.IO) { chatService.chatDao.saveLocalChatState(state) }
    }

    /** Stores a survey's changed status, and shows its message again with it. */
    fun updateSurvey(surveyFull: SurveyFull) {
        viewModelScope.launch(Dispatchers.IO) {
            chatUseCases.surveyService.surveyDao.replaceSurveyFull(surveyFull)
            chatId?.let { postMessages(it) }
        }
    }

    /**
     * Sets the local answer of a question to value (a text, or a chosen option) and returns all
     * local answers of the survey; the survey then counts as changed.
     */
    fun updateLocalSurveyAnswer(surveyFull: SurveyFull, questionId: Long, value: String): List<AnswerValue>? {
        val id = chatId ?: return null
        val answers = localSurveyAnswers.getOrPut(surveyFull.surveyResult.chatMessageUuid) { HashMap() }
        val values = answers.getOrPut(questionId) { ArrayList() }
        values.clear()
        values.add(AnswerValue(questionId, id).also { it.stringValue = value })
        if (surveyFull.surveyResult.status == SurveyStatus.NEW || surveyFull.surveyResult.status == SurveyStatus.SEND) {
            surveyFull.surveyResult.status = SurveyStatus.CHANGED
        }
        return answers.values.flatten()
    }

    /** The local answer of a question of the chat, or null when none was given. */
    fun getValueFromLocalAnswers(chatMessageUuid: String, questionId: Long, chatId: Long?): AnswerValue? =
        localSurveyAnswers[chatMessageUuid]?.get(questionId)?.firstOrNull { it.chatId == chatId }

    /** Remembers that a message's video played by itself, so it does not start again. */
    fun markVideoAutoPlayed(chatMessage: ChatMessage) {
        viewModelScope.launch(Dispatchers.IO) { chatMessageDao.markVideoAutoPlayed(chatMessage.uuid) }
    }

    /** Reports that a notification of the given source opened the chat. Runs off the main thread. */
    fun trackRedirectFromNotification(chatId: Long, source: NotificationSource, tracker: AnalyticsTracker) {
        val chat = chatService.chatDao.getChat(chatId) ?: return
        val show = showService.showDao.getShow(chat.showId) ?: return
        val params = AnalyticsState().params
        AnalyticsParams.addShow(params, show)
        AnalyticsParams.addChat(params, chat)
        tracker.logEvent(source.openEvent, params)
    }

    // The chat message detail screen (ChatMessageDetailFragment): the message's content, the survey
    // submit, and the shop purchase with its state.

    /** Set to true when the survey shown in the detail screen is submitted. */
    val surveySubmitted = MutableLiveData<Boolean>()

    /** The state of the shop purchase started in the detail screen. */
    val shopPaymentState = MutableLiveData<ShopPaymentState>()

    /** The purchase's state under the name the shop card's click hub posts to. */
    val purchaseResult: MutableLiveData<ShopPaymentState> get() = shopPaymentState

    /** The payment use case under the name the shop card's click hub reads. */
    val buyProductUseCase: BuyProductUseCase get() = paymentService

    /** How many of each product the user chose to buy. */
    val cart = ShopCart()

    /** The detail screen's show, as the shop card shows it. */
    val show: LiveData<Show?> = chatsLiveData.map { event ->
        (event as? EventEntity)?.let {
            Show(it, application.getString(R.string.shop_total_label), runCatching { Color.parseColor(it.chatMessageBackgroundColor) }.getOrNull())
        }
    }

    /** Loads a message with its survey or shop product for the detail screen (ChatFunction's content branch). */
    fun loadMessageContent(chatMessageUuid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val message = chatMessageDao.getChatMessage(chatMessageUuid)
            val content = message?.let {
                ChatMessageContent(
                    it,
                    chatUseCases.surveyService.surveyDao.findSurveyByChatMessageUuid(it.uuid),
                    chatUseCases.shopProductService.getShopProduct(it.uuid)?.let { product -> ShopProductInfo(product, emptyList()) },
                ).also { content -> content.chat = chatService.chatDao.getChat(it.chatId) }
            }
            withContext(Dispatchers.Main) { ChatFunction(this@ChatViewModel, 2).invoke(content) }
        }
    }

    /**
     * Starts buying a shop product: the purchase is remembered (message, product, quantity) for
     * the payment's result; a product payable offline asks for confirmation, one with other payment
     * options starts the online payment of the chat's order, one with none is not payable.
     */
    fun buyShopProduct(context: Context, chatMessageUuid: String, shopProduct: ShopProduct, quantity: Int) {
        MainLooperHolder.get(context).edit()
            .putString("com.garnoro.close.SHOP_BUY_LAST_CHAT_MESSAGE_UUID", chatMessageUuid)
            .putString("com.garnoro.close.SHOP_BUY_LAST_SHOP_PRODUCT_UUID", shopProduct.uuid)
            .putInt("com.garnoro.close.SHOP_BUY_LAST_QUANTITY", quantity)
            .apply()
        cart.put(shopProduct, quantity)
        shopPaymentState.value = ShopPaymentState(PaymentStatus.STARTED, null)
        val chat = (surveyState.value as? ChatMessageContent)?.chat
        shopPaymentState.value = if (shopProduct.paymentOptions.any { it.equals(OFFLINE_PAYMENT, ignoreCase = true) }) {
            ShopPaymentState(PaymentStatus.CONFIRM_OFFLINE, null)
        } else if (shopProduct.paymentOptions.isNotEmpty() && context is FragmentActivity && chat != null) {
            startOnlinePayment(context, ShopProductForOrder(chat.referenceId, chat.id, shopProduct.id, quantity))
            return
        } else {
            ShopPaymentState(PaymentStatus.FAILURE, PaymentError(PaymentFailureType.PAYMENT_METHOD_UNSUPPORTED))
        }
    }

    /**
     * The online payment: the chat's open order is cleared, the product added to it, then the
     * checkout starts; a failure of any step shows as the purchase's failure.
     */
    private fun startOnlinePayment(activity: FragmentActivity, order: ShopProductForOrder) {
        val apiHolder = paymentService.apiHolder as PaymentApiHolder
        val facade = apiHolder.facade as PaymentApiFacade
        val errorCallback = ErrorCallback(paymentService, shopPaymentState, 0)
        val checkout = AdyenPaymentLauncher(activity, order, apiHolder, errorCallback)
        facade.clearOpenOrder(order.chatId, { facade.addShopProductToOpenOrder(order, checkout, errorCallback) }, errorCallback)
    }

    companion object {
        /** The payment option of a product that is paid on the spot. */
        const val OFFLINE_PAYMENT = "OFFLINE"

        /** The answers to send for a survey: each question's local values that hold a value, for the chat. */
        @JvmStatic
        fun buildAnswerValues(
            surveyFull: SurveyFull,
            questionToAnswer: HashMap<Long, ArrayList<AnswerValue>>,
            chatId: Long,
        ): ArrayList<AnswerValue> {
            val answers = ArrayList<AnswerValue>()
            surveyFull.surveyQuestions.forEach { question ->
                questionToAnswer[question.question.id].orEmpty()
                    .filter { it.intValue != null || !it.stringValue.isNullOrEmpty() }
                    .forEach { local ->
                        answers.add(AnswerValue(local.questionId, chatId).also {
                            it.intValue = local.intValue
                            it.stringValue = local.stringValue
                        })
                    }
            }
            return answers
        }
    }
}
