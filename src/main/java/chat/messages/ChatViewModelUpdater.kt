/*
 * Routes many kinds of view model update through one callback class. The id given at construction
 * picks the branch, and invoke casts the untyped argument to the type that branch expects. Most
 * branches store results in view model maps keyed by chat message id or image key, then ask the
 * view model to refresh messages, chat info, the header or the queue. The survey and chat-state
 * branches register further mediator sources. One of these is a new instance with id 12, which
 * falls through to the event branch.
 */
package chat.messages

import entities.AppUserRecord
import entities.ChatMessage
import entities.EventEntity
import entities.ImageMeta
import entities.QueueItem
import errors.ErrorCode
import failures.ErrorFailure
import failures.Failure
import kotlin.jvm.internal.Lambda
import relations.ChatState
import relations.PurchasedItemCollectionChatGroup
import relations.ShopProductChatGroup
import relations.SurveyFull
import relations.TimetableChatGroup

/**
 * Single-argument callback for the chat view model; [id] selects which update is applied.
 */
class ChatViewModelUpdater(
    private val viewModel: TrackingUiState,
    private val id: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The argument's type must match the id, or a cast throws. Ids 5, 8 and 10 also need a
     * non-null argument.
     */
    override fun invoke(param: Any?) {
        when (id) {
            0 -> {
                // Only the first collection of each group is kept, so every group needs at least
                // one collection. Groups that share a message id leave the last one in the map.
                val l = param as List<PurchasedItemCollectionChatGroup>?
                if (l != null) {
                    viewModel.purchasedItems.putAll(
                        l.associateBy(
                            { it.chatMessagePurchasedItemCollection.chatMessageId },
                            { it.purchasedItemCollectionList[0] }
                        )
                    )
                    viewModel.refreshChatMessages()
                }
            }
            1 -> {
                val l = param as List<ShopProductChatGroup>?
                if (!l.isNullOrEmpty()) {
                    viewModel.shopProducts.putAll(
                        l.associateBy(
                            { it.chatMessageShopProduct.chatMessageId },
                            { it.shopProductFullList[0] }
                        )
                    )
                    viewModel.refreshChatMessages()
                }
            }
            2 -> {
                val l = param as List<SurveyFull>?
                if (l != null) {
                    viewModel.surveys.putAll(l.associateBy { it.survey.chatMessageId })
                    viewModel.refreshChatMessages()
                    // Answers load only once the chat id is known. The retrieved-ids set stops one
                    // survey from gaining a second answer source across calls.
                    val chatId: Long? = viewModel.chatId
                    val retrievedChatSurveys = viewModel.retrievedSurveyIds
                    if (chatId != null) l.forEach { surveyFull ->
                        if (!retrievedChatSurveys.contains(surveyFull.survey.surveyId)) {
                            retrievedChatSurveys.add(surveyFull.survey.surveyId)
                            // Each emission of answers is stored under the survey's message id and
                            // triggers a refresh.
                            viewModel.mediator.addSource(
                                viewModel.surveyService.getSurveyAnswers(chatId, surveyFull.survey.surveyId)
                            ) { answers ->
                                viewModel.surveyAnswers[surveyFull.survey.chatMessageId] = answers
                                viewModel.refreshChatMessages()
                            }
                        }
                    }
                }
            }
            3 -> {
                val l = param as List<TimetableChatGroup>?
                if (!l.isNullOrEmpty()) {
                    viewModel.timetables.putAll(
                        l.associateBy(
                            { it.chatMessageTimetable.chatMessageId },
                            { it.timetableFullList[0] }
                        )
                    )
                    viewModel.refreshChatMessages()
                }
            }
            4 -> {
                val users = viewModel.users
                val l = param as List<AppUserRecord>?
                if (l != null) {
                    users.putAll(l.associateBy { it.id })
                    // Images load for every user in the map, not only the new ones. With three
                    // users already stored and one new one, four loads start.
                    for (user in users.values) {
                        viewModel.userService.loadUserImage(user, viewModel.userImageCallback, viewModel.failureCallback)
                    }
                    viewModel.updateChatInfo()
                    viewModel.updateChatHeader()
                    viewModel.refreshChatMessages()
                }
            }
            5 -> {
                val imageMetaList = param as List<ImageMeta>
                val o = viewModel.infoMessageContentMap
                for (imageMeta in imageMetaList) {
                    viewModel.images[imageMeta.imageKey] = imageMeta
                    // Owners missing from either content map are skipped for that map.
                    viewModel.messageContentMap[imageMeta.imageKey.ownerId]?.let { it.image = imageMeta }
                    o[imageMeta.imageKey.ownerId]?.image = imageMeta
                }

                viewModel.refreshMessageContents(false)
                // The carousel is rebuilt from the grouped info contents, with the header inserted
                // at index 0.
                val list = viewModel.groupCarouselMessagesUseCase.group(o.values).toMutableList()
                list.add(0, viewModel.carouselHeader)
                viewModel.carouselItems.i(list)
            }
            // Ids 6 and 7 store the image the same way, but id 6 updates the queue while id 7
            // refreshes the messages.
            6 -> {
                (param as ImageMeta?)?.let { viewModel.images[it.imageKey] = it }
                viewModel.updateQueue()
            }
            7 -> {
                (param as ImageMeta?)?.let { viewModel.images[it.imageKey] = it }
                viewModel.refreshChatMessages()
            }
            8 -> (param as Failure).let {
                // Only this error code refreshes the home space. Every failure is still forwarded
                // afterwards.
                if (it is ErrorFailure && it.error == ErrorCode.GET_CHAT_MESSAGES_ERROR) {
                    viewModel.appUserService.refreshHomeSpace(viewModel.failureCallback)
                }
                viewModel.failureCallback.invoke(it)
            }
            9 -> {
                val chatState = param as ChatState?
                val previousState = viewModel.chatState
                val onError = viewModel.imageFailureCallback
                val previousChat = previousState?.chat
                viewModel.chatState = chatState
                val chat = chatState?.chat
                // The flag makes this first-load block run only once, even when chat states keep
                // arriving.
                if (!viewModel.isChatLoaded) {
                    viewModel.isChatLoaded = true
                    // Without a show id, loading of the show is skipped, but the chat data still
                    // loads.
                    if (chat?.showId != null) {
                        val showId = chat.showId
                        viewModel.showService.loadShowCover(showId, viewModel.showCoverCallback, onError)
                        viewModel.showService.loadShowBackground(showId, viewModel.showBackgroundCallback, onError)
                        // Id 12 has no branch of its own, so its results reach the event branch at
                        // the end.
                        viewModel.mediator.addSource(viewModel.showService.getShowFull(chat.showId), ChatViewModelUpdater(viewModel, 12))
                    }
                    viewModel.loadChatData()

                    if (viewModel.requestEventChat && chat != null) {
                        viewModel.chatService.requestChat(chat)
                    }
                }
                viewModel.updateChatInfo()
                // Users reload when any participant has not been loaded yet, or when the host ids
                // or title differ from the previous chat. A title change from A to B alone
                // triggers the reload.
                if ((chat?.participantIds != null && !viewModel.loadedUserIds.containsAll(chat.participantIds))
                    || previousChat?.hostIds != chat?.hostIds
                    || previousChat?.title != chat?.title
                ) {
                    chat?.participantIds?.let {
                        viewModel.loadUsers(it)
                    }
                    chat?.hostIds?.let {
                        viewModel.loadUsers(it)
                    }
                }
            }
            10 -> {
                val list = param as List<ChatMessage>
                // Removed messages are the previous list minus the new one. Previous [a, b, c] and
                // new [a, c] give [b]. With no previous list, nothing is removed.
                val chatMessages = viewModel.chatMessages?.minus(list)

                val removedMessages = chatMessages ?: listOf()
                viewModel.removedChatMessages.k(removedMessages)
                removedMessages.forEach {
                    // Removed ids are dropped from both content maps before the new list is
                    // stored.
                    viewModel.messageContentMap.remove(it.id)
                    viewModel.infoMessageContentMap.remove(it.id)
                }
                viewModel.chatMessages = list
                viewModel.refreshChatMessages()
            }
            11 -> {
                val qItems = param as List<QueueItem>?
                val previousIds = viewModel.queueItems?.map { it.id }
                val newIds = qItems?.map { it.id }
                viewModel.queueItems = qItems
                // Only a change in the ordered id list updates the queue. Items with the same ids
                // but changed content trigger nothing.
                if (previousIds != newIds) viewModel.updateQueue()
            }
            else -> {
                // Every id outside 0 to 11 takes this branch and treats its argument as the event.
                viewModel.event = param as EventEntity?
                viewModel.updateChatInfo()
                viewModel.updateChatHeader()
            }
        }
    }
}
