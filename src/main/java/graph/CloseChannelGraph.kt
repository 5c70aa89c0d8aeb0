/*
 * Builds the chat SDK's services from one CloseChannelModule. Each service sits in a lazy
 * property, so it is created on its first read and reused after that. All API facades share one
 * API client from the module, and all DAOs share one database from it. The Provider fields and
 * accessor functions read those lazy properties, so the first get() builds a service along with
 * any dependencies not yet built. Because nothing is built in the constructor, a property may
 * refer to one declared further down.
 */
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
import app.analytics.AnalyticsTracker
import app.persistence.dao.ChatMessageDao
import app.persistence.dao.ChatStorageDao
import app.persistence.dao.PurchasedItemCollectionDao
import app.persistence.dao.ShopProductHolder
import app.persistence.dao.QueueItemDao
import app.persistence.dao.SurveyDao
import app.persistence.dao.TimetableDao
import app.sync2.ChatMessageService
import app.sync2.ChatStorageService
import app.sync2.ConditionTemplateResolver
import app.sync2.KeystoreAesCipher
import app.sync2.MessageTemplateEngine
import app.sync2.PurchasedItemRepository
import app.sync2.ShopProductRepository
import app.sync2.SurveyRepository
import app.sync2.SyncQueueProcessor
import app.sync2.TimetableRepository
import app.sync2.TrackingData
import com.garnoro.close.api.facade.ChatMessageApiFacade
import com.garnoro.close.api.facade.PaymentApiFacade
import com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade
import com.garnoro.close.api.facade.ShopProductApiFacade
import com.garnoro.close.api.facade.SurveyApiFacade
import com.garnoro.close.api.facade.TimetableApiFacade
import config.RemoteConfig
import modules.CloseChannelModule
import repository.ChatRepository
import app.sync2.ChatRepository as ChatService

/**
 * The chat SDK's object graph (what Dagger generates for a component): one store, one API client
 * and one of each service, each made on first use. The SDK's classes reach it through
 * CloseChannelController.graph; GraphInjection.kt fills the controller's fields from it.
 */
class CloseChannelGraph(module: CloseChannelModule) {
    /**
     * Unlike the other providers, this one reads module.application on each get() instead of
     * keeping its own copy.
     */
    val applicationProvider = Provider<Application> { module.application }

    /**
     * The module makes each of these once, on first use; every DAO below wraps this one database
     * and every facade gets this one client.
     */
    private val database by lazy { module.database() }
    private val closerApiClient by lazy { module.closerApiClient() }

    /**
     * Each facade is made with no arguments, and the shared client is set inside also, before the
     * lazy stores the facade and hands it out.
     */
    private val chatApiFacade by lazy { ChatApiFacade().also { it.closerApiClient = closerApiClient } }
    private val userApiFacade by lazy { UserApiFacade().also { it.closerApiClient = closerApiClient } }
    private val showApiFacade by lazy { ShowApiFacade().also { it.closerApiClient = closerApiClient } }

    private val imageService by lazy { ImageService(module.application) }
    /**
     * This is the shared chats store: appUserService, InvitationService, closeChannelService,
     * templateService, chatMessageService and TrackingData all get this same instance.
     */
    private val chatService by lazy { ChatService(ChatHolder(database), chatApiFacade) }
    private val showService by lazy { ShowRepository(ChatEventDao(database), imageService, showApiFacade) }
    private val eventTypeService by lazy { EventTypeTranslationSync(EventTypeDao(database)) }
    /**
     * InvitationService, PublisherSync and ParticipantStatus are built inline, so they exist only
     * inside the app user service; showService, chatService and eventTypeService are the shared
     * ones.
     */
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
    /**
     * Uses chatMessageService, surveyDao and surveyApiFacade, which are declared further down;
     * this works because each is lazy and resolved only when queueService is first read. Its
     * SurveyRepository is a separate instance from the one chatMessageService builds.
     */
    private val queueService by lazy {
        SyncQueueProcessor(QueueItemDao(database), chatMessageService, SurveyRepository(surveyDao, surveyApiFacade), imageService)
    }

    private val chatMessageApiFacade by lazy { ChatMessageApiFacade().also { it.closerApiClient = closerApiClient } }
    private val shopProductApiFacade by lazy { ShopProductApiFacade().also { it.closerApiClient = closerApiClient } }
    private val surveyApiFacade by lazy { SurveyApiFacade().also { it.closerApiClient = closerApiClient } }
    private val paymentApiFacade by lazy { PaymentApiFacade().also { it.closerApiClient = closerApiClient } }
    private val purchasedItemCollectionApiFacade by lazy { PurchasedItemCollectionApiFacade().also { it.closerApiClient = closerApiClient } }
    private val timetableApiFacade by lazy { TimetableApiFacade().also { it.closerApiClient = closerApiClient } }

    /**
     * DAOs and facades that also have providers get their own lazy properties, so a provider and
     * the services built on it share one instance.
     */
    private val chatMessageDao by lazy { ChatMessageDao(database) }
    private val chatStorageDao by lazy { ChatStorageDao(database) }
    private val shopProductHolder by lazy { ShopProductHolder(database) }
    private val surveyDao by lazy { SurveyDao(database) }
    private val remoteConfig by lazy { RemoteConfig(module.application) }
    /**
     * templateService gets its own ChatStorageService, and TrackingData below builds another; both
     * wrap the same chatStorageDao.
     */
    private val templateService by lazy {
        MessageTemplateEngine(module.application, chatService, ChatStorageService(chatStorageDao), KeystoreAesCipher())
    }
    /**
     * Reading this builds most of the graph: the chats, show and app user services, the socket
     * session, the template engine, and the purchased item, product, survey and timetable
     * repositories made inline here.
     */
    private val chatMessageService by lazy {
        ChatMessageService(
            module.application, chatMessageDao, chatMessageApiFacade, chatService, imageService,
            PurchasedItemRepository(PurchasedItemCollectionDao(database), purchasedItemCollectionApiFacade, imageService),
            ShopProductRepository(shopProductHolder, shopProductApiFacade, imageService), showService,
            SurveyRepository(surveyDao, surveyApiFacade), TimetableRepository(TimetableDao(database), timetableApiFacade, imageService),
            appUserService, TrackingData(appUserService, chatService, ChatStorageService(chatStorageDao), showService), socketService,
            templateService, ConditionTemplateResolver(templateService), AnalyticsTracker(module.application),
        )
    }

    /**
     * appUserServiceProvider and appUserManagerProvider hand out the one appUserService, so state
     * set through either is seen through the other.
     */
    val appUserServiceProvider = Provider { appUserService }
    /** The app user service under the name the chat view model asks for it. */
    val appUserManagerProvider = Provider { appUserService }
    val chatMessageServiceProvider = Provider { chatMessageService }
    val chatMessageApiFacadeProvider = Provider { chatMessageApiFacade }
    val chatMessageDaoProvider = Provider { chatMessageDao }
    val chatStorageDaoProvider = Provider { chatStorageDao }
    val shopProductHolderProvider = Provider { shopProductHolder }
    val shopProductApiFacadeProvider = Provider { shopProductApiFacade }
    val surveyDaoProvider = Provider { surveyDao }
    val surveyApiFacadeProvider = Provider { surveyApiFacade }
    val paymentApiFacadeProvider = Provider { paymentApiFacade }
    val remoteConfigProvider = Provider { remoteConfig }
    val templateServiceProvider = Provider { templateService }
    val eventTypeServiceProvider = Provider { eventTypeService }
    val closeChannelServiceProvider = Provider { closeChannelService }
    val socketServiceProvider = Provider { socketService }
    val queueServiceProvider = Provider { queueService }

    /**
     * chatService() and chatRepository() return the same store, and these functions read the lazy
     * properties directly rather than through a Provider.
     */
    fun chatService() = chatService
    /** The chats store under the name the chat view model asks for it. */
    fun chatRepository() = chatService
    fun showService() = showService
    fun imageService() = imageService
}
