package repository

import android.app.Application
import app.network.Failure
import app.sync2.AppUserService
import app.sync2.ChannelErrorReporter
import app.sync2.ShowRepository
import com.garnoro.close.api.facade.ChatApiFacade
import com.garnoro.close.api.facade.UserApiFacade
import com.garnoro.close.model.transfer.AllChats
import com.garvizo.close.channel.sdk.CloseChannelError
import com.garvizo.close.channel.sdk.CloseChannelPresentationInfo
import content.ChatContent
import content.ChatDetails
import entities.EventEntity
import entities.Chat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import session.SessionHolder
import app.sync2.delete
import app.sync2.getChats
import app.sync2.getShow
import app.sync2.insert
import app.sync2.ChatRepository as ChatService

/**
 * The SDK's channel service behind CloseChannelController. A channel is one of the app user's
 * chats, named by the chat's public id and shown under its show's name. The user's chats and their
 * shows come from the chat server and are kept in the chat store; callbacks run on the main thread.
 */
class ChatRepository(
    private val application: Application,
    private val chatService: ChatService,
    private val showService: ShowRepository,
    private val appUserService: AppUserService,
    private val chatApiFacade: ChatApiFacade,
    private val userApiFacade: UserApiFacade,
) {

    /** Registers the app user under [uniqueId] (a new id when null) and hands on its user id. */
    fun createUser(uniqueId: String?, nickname: String?, onFailure: ((CloseChannelError) -> Unit)?, onSuccess: (String) -> Unit) {
        userApiFacade.addVerifiedUserByRegistrationId(uniqueId ?: java.util.UUID.randomUUID().toString(), nickname, { verified ->
            if (verified == null) {
                report(onFailure, INTERNAL)
            } else {
                SessionHolder.token = verified.apiToken
                GlobalScope.launch(Dispatchers.IO) {
                    val appUser = appUserService.appUser
                    if (appUser != null) {
                        appUser.userId = verified.appUser.userId
                        appUser.nickname = verified.appUser.nickname
                        appUser.publicId = verified.appUser.publicId
                        appUser.apiToken = verified.apiToken
                        appUserService.replaceAppUser(application, appUser)
                    }
                    onMain { onSuccess(verified.appUser.userId.toString()) }
                }
            }
        }, { report(onFailure, INTERNAL) })
    }

    /** The user's channels, as the server has them now. */
    fun getChannels(onSuccess: (List<CloseChannelPresentationInfo>) -> Unit, onFailure: ((CloseChannelError) -> Unit)?) {
        syncChats({ chats ->
            onMain { onSuccess(chats.chats.map { chat -> info(chat, chats.shows.firstOrNull { it.id == chat.showId }) }) }
        }, { report(onFailure, INTERNAL) })
    }

    /** Joins the chat of the show with this closer code; no such show gives NO_CHANNEL_AVAILABLE. */
    fun addChannel(closeCode: String, onSuccess: (CloseChannelPresentationInfo) -> Unit, onFailure: ((CloseChannelError) -> Unit)?) {
        chatApiFacade.getShowsByCloserCode(closeCode, { shows ->
            val show = shows?.firstOrNull()
            if (show == null) {
                report(onFailure, NO_CHANNEL)
            } else {
                chatApiFacade.addChatAndJoin(show.id, { chat ->
                    if (chat == null) {
                        report(onFailure, INTERNAL)
                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            showService.showDao.insert(show)
                            chatService.chatDao.insert(chat)
                            onMain { onSuccess(info(chat, show)) }
                        }
                    }
                }, { report(onFailure, INTERNAL) })
            }
        }, { report(onFailure, INTERNAL) })
    }

    /** Leaves the channel's chat and forgets it; an unknown channel gives CHANNEL_ID_NOT_FOUND. */
    fun deleteChannel(channelId: String, onSuccess: (() -> Unit)?, onFailure: ((CloseChannelError) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            val chat = chatService.chatDao.getChats().firstOrNull { it.publicId == channelId }
            if (chat == null) {
                report(onFailure, NOT_FOUND)
                return@launch
            }
            chatApiFacade.leaveChat(chat.id, {
                GlobalScope.launch(Dispatchers.IO) {
                    chatService.chatDao.delete(chat)
                    onMain { onSuccess?.invoke() }
                }
            }, { report(onFailure, INTERNAL) })
        }
    }

    /**
     * The chat and show of a channel, the user's first channel when [channelId] is null; the
     * server's chats are fetched first, the stored ones serve when it can't be reached.
     */
    fun getChannelContent(channelId: String?, onSuccess: (ChatContent) -> Any?, onFailure: ((CloseChannelError) -> Any?)?) {
        val open = {
            GlobalScope.launch(Dispatchers.IO) {
                val chats = chatService.chatDao.getChats()
                val chat = if (channelId == null) chats.firstOrNull() else chats.firstOrNull { it.publicId == channelId }
                val show = chat?.let { showService.showDao.getShow(it.showId) }
                when {
                    chat != null && show != null -> onMain { onSuccess(ChatContent(ChatDetails(chat), show)) }
                    channelId == null -> report(onFailure, NO_CHANNEL)
                    else -> report(onFailure, NOT_FOUND)
                }
            }
        }
        syncChats({ open() }, { open() })
    }

    /** Keeps the device's push token and whether it may show notifications, and sends them. */
    fun registerPushInfo(token: String?, permissionGranted: Boolean, onSuccess: (CloseChannelError?) -> Unit, onFailure: ((CloseChannelError) -> Unit)?) {
        token?.let { SessionHolder.deviceToken = it }
        GlobalScope.launch(Dispatchers.IO) {
            val appUser = appUserService.appUser
            if (appUser == null) {
                report(onFailure, INTERNAL)
                return@launch
            }
            appUser.firebaseToken = token
            appUser.canReceivePushNotifications = if (permissionGranted) "YES" else "NO"
            appUser.deviceParametersChanged = true
            appUserService.updateDeviceParameters(application, { onMain { onSuccess(null) } }, { report(onFailure, INTERNAL) })
        }
    }

    /** Stores the properties in the channel's chat storage, where message templates read them. */
    fun storeProperties(channelId: String?, properties: Map<String, String>, onFailure: ((CloseChannelError) -> Unit)?, onSuccess: (() -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            val chats = chatService.chatDao.getChats()
            val chat = if (channelId == null) chats.firstOrNull() else chats.firstOrNull { it.publicId == channelId }
            if (chat == null) {
                report(onFailure, if (channelId == null) NO_CHANNEL else NOT_FOUND)
                return@launch
            }
            properties.forEach { (name, value) -> chatService.storeEntry(chat.id, chat.showId, name, value) }
            onMain { onSuccess?.invoke() }
        }
    }

    /** Fetches the user's chats and their shows and stores them. */
    private fun syncChats(onSynced: (AllChats) -> Unit, onFailure: (Failure) -> Unit) {
        chatApiFacade.getChats({ chats ->
            if (chats == null) {
                onFailure(Failure(0, null))
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    chats.shows.forEach { showService.showDao.insert(it) }
                    chats.chats.forEach { chatService.chatDao.insert(it) }
                    onSynced(chats)
                }
            }
        }, onFailure)
    }

    private fun info(chat: Chat, show: EventEntity?) =
        CloseChannelPresentationInfo(chat.publicId, show?.name.orEmpty(), chat.unreadMessages.toInt())

    private fun onMain(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) { block() }
    }

    /** Reports [variant]'s error on the main thread through ChannelErrorReporter. */
    private fun report(onFailure: ((CloseChannelError) -> Any?)?, variant: Int) {
        GlobalScope.launch(Dispatchers.Main, block = ChannelErrorReporter(onFailure as ((Any?) -> Unit)?, null, variant) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    private companion object {
        const val INTERNAL = 2
        const val NOT_FOUND = 3
        const val NO_CHANNEL = 4
    }
}
