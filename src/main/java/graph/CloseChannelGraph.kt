package graph

import android.app.Application
import app.sync2.AppUserService
import app.sync2.ChannelSession
import app.sync2.EventTypeTranslationSync
import app.sync2.ImageService
import app.sync2.ShowRepository
import com.garnoro.close.api.facade.ChatApiFacade
import com.garnoro.close.api.facade.UserApiFacade
import com.garvizo.close.channel.sdk.CloseChannelController
import javax.inject.Provider
import modules.CloseChannelModule
import app.sync2.ChatRepository as ChatService
import repository.ChatRepository

/**
 * The chat SDK's object graph (what Dagger would generate for it): one store, one API client and
 * one of each service, made on first use; the SDK's classes reach them through CloseChannelController.graph.
 */
class CloseChannelGraph(module: CloseChannelModule) {
    val applicationProvider = Provider<Application> { module.application }

    private val database by lazy { module.database() }
    private val closerApiClient by lazy { module.closerApiClient() }

    private val chatApiFacade by lazy { ChatApiFacade().also { it.closerApiClient = closerApiClient } }
    private val userApiFacade by lazy { UserApiFacade().also { it.closerApiClient = closerApiClient } }

    private val imageService by lazy { ImageService(module.application) }
    private val chatService by lazy { ChatService(database.chatDao(), chatApiFacade) }
    private val showService by lazy { ShowRepository(database.showDao(), imageService) }
    private val eventTypeService by lazy { EventTypeTranslationSync(database.eventTypeDao()) }
    private val appUserService by lazy {
        AppUserService(module.application, database.appUserDao(), showService, chatService, eventTypeService, userApiFacade)
    }
    private val closeChannelService by lazy {
        ChatRepository(module.application, chatService, showService, appUserService, chatApiFacade, userApiFacade)
    }
    private val socketService by lazy { ChannelSession(module.config) }

    val appUserServiceProvider = Provider { appUserService }
    val socketServiceProvider = Provider { socketService }

    fun chatService() = chatService
    fun showService() = showService
    fun imageService() = imageService

    fun inject(controller: CloseChannelController) {
        controller.eventTypeService = eventTypeService
        controller.appUserService = appUserService
        controller.closeChannelService = closeChannelService
    }
}
