package graph

import android.app.Application
import app.persistence.dao.AppUserConverters
import app.persistence.dao.ChatEventDao
import app.persistence.dao.ChatHolder
import app.persistence.dao.EventTypeDao
import app.persistence.dao.InvitationDao
import app.persistence.dao.PublisherDao
import app.sync2.AppUserService
import app.sync2.ChannelSession
import app.sync2.EventTypeTranslationSync
import app.sync2.ImageService
import app.sync2.InvitationService
import app.sync2.ParticipantStatus
import app.sync2.PublisherSync
import app.sync2.ShowRepository
import com.garnoro.close.api.facade.ChatApiFacade
import com.garnoro.close.api.facade.ShowApiFacade
import com.garnoro.close.api.facade.UserApiFacade
import javax.inject.Provider
import modules.CloseChannelModule
import repository.ChatRepository
import app.sync2.ChatRepository as ChatService

/**
 * The chat SDK's object graph (what Dagger generates for a component): one store, one API client
 * and one of each service, each made on first use. The SDK's classes reach it through
 * CloseChannelController.graph; GraphInjection.kt fills the controller's fields from it.
 */
class CloseChannelGraph(module: CloseChannelModule) {
    val applicationProvider = Provider<Application> { module.application }

    private val database by lazy { module.database() }
    private val closerApiClient by lazy { module.closerApiClient() }

    private val chatApiFacade by lazy { ChatApiFacade().also { it.closerApiClient = closerApiClient } }
    private val userApiFacade by lazy { UserApiFacade().also { it.closerApiClient = closerApiClient } }
    private val showApiFacade by lazy { ShowApiFacade().also { it.closerApiClient = closerApiClient } }

    private val imageService by lazy { ImageService(module.application) }
    private val chatService by lazy { ChatService(ChatHolder(database), chatApiFacade) }
    private val showService by lazy { ShowRepository(ChatEventDao(database), imageService, showApiFacade) }
    private val eventTypeService by lazy { EventTypeTranslationSync(EventTypeDao(database)) }
    private val appUserService by lazy {
        AppUserService(
            module.application, AppUserConverters(database), showService, chatService, eventTypeService,
            InvitationService(InvitationDao(database), chatService), imageService, PublisherSync(PublisherDao(database)),
            ParticipantStatus(), userApiFacade,
        )
    }
    private val closeChannelService by lazy {
        ChatRepository(module.application, chatService, showService, appUserService, chatApiFacade, userApiFacade)
    }
    private val socketService by lazy { ChannelSession(module.config) }

    val appUserServiceProvider = Provider { appUserService }
    val eventTypeServiceProvider = Provider { eventTypeService }
    val closeChannelServiceProvider = Provider { closeChannelService }
    val socketServiceProvider = Provider { socketService }

    fun chatService() = chatService
    fun showService() = showService
    fun imageService() = imageService
}
