/*
 * Assembles a ChatMessageService from sixteen constructor dependencies, plus an AnalyticsTracker
 * assigned afterward. Each get() pulls every provider in field order, casts the results to their
 * expected types, builds the service and then sets analyticsTracker. Several providers are
 * ApiServiceFactory instances, and each must have been made with the variant that yields the type
 * cast here, or get() throws ClassCastException.
 */
package app.sync2;

import android.app.Application;

import com.garnoro.close.api.facade.ChatMessageApiFacade;

import app.analytics.AnalyticsTracker;
import chat.ChatPreferences;
import dao.ChatMessageDao;
import di.ScopedProvider;
import javax.inject.Provider;
import provision.SharedProvider;

public final class ChatViewModelFactory2 implements dagger.internal.Provider {
    public final Provider applicationProvider;
    public final Provider chatMessageDaoProvider;
    public final Provider chatMessageApiFacadeProvider;
    public final Provider configProvider;
    public final Provider imageServiceProvider;
    /**
     * Must be an ApiServiceFactory with variant 4, the branch that returns a
     * PurchasedItemUploader.
     */
    public final Provider purchasedItemUploaderProvider;
    /**
     * Must be an ApiServiceFactory with variant 0, the branch that returns a
     * ShopProductRepository.
     */
    public final Provider shopProductRepositoryProvider;
    /**
     * Must be an ApiServiceFactory with variant 2, the branch that returns a ShowService.
     */
    public final Provider showServiceProvider;
    public final Provider surveyRepositoryProvider;
    /**
     * Must be an ApiServiceFactory with variant 1, the branch that returns a TimetableService.
     */
    public final Provider timetableServiceProvider;
    public final Provider appUserManagerProvider;
    public final Provider trackingDataProvider;
    public final Provider channelSessionProvider;
    /**
     * Any ApiServiceFactory variant outside 0 to 4 fits here, since only the default branch
     * returns a ConditionTemplateResolver.
     */
    public final Provider conditionTemplateResolverProvider;
    public final Provider messageTemplateEngineProvider;
    public final Provider chatPreferencesProvider;
    /**
     * Not passed to the ChatMessageService constructor; get() assigns its value to the built
     * service afterward.
     */
    public final dagger.internal.Provider analyticsTrackerProvider;

    /**
     * Several parameter types, such as ConfigFactory and ImageServiceFactory, are narrower than
     * the fields, but they are stored as plain Provider references.
     */
    public ChatViewModelFactory2(Provider applicationProvider, Provider chatMessageDaoProvider,
            Provider chatMessageApiFacadeProvider, ConfigFactory configProvider, ImageServiceFactory imageServiceProvider,
            ApiServiceFactory purchasedItemUploaderProvider, ApiServiceFactory shopProductRepositoryProvider,
            ApiServiceFactory showServiceProvider, ScopedProvider surveyRepositoryProvider,
            ApiServiceFactory timetableServiceProvider, Provider appUserManagerProvider,
            TrackingDataFactory trackingDataProvider, Provider channelSessionProvider,
            ApiServiceFactory conditionTemplateResolverProvider, SharedProvider messageTemplateEngineProvider,
            Provider chatPreferencesProvider, dagger.internal.Provider analyticsTrackerProvider) {
        this.applicationProvider = applicationProvider;
        this.chatMessageDaoProvider = chatMessageDaoProvider;
        this.chatMessageApiFacadeProvider = chatMessageApiFacadeProvider;
        this.configProvider = configProvider;
        this.imageServiceProvider = imageServiceProvider;
        this.purchasedItemUploaderProvider = purchasedItemUploaderProvider;
        this.shopProductRepositoryProvider = shopProductRepositoryProvider;
        this.showServiceProvider = showServiceProvider;
        this.surveyRepositoryProvider = surveyRepositoryProvider;
        this.timetableServiceProvider = timetableServiceProvider;
        this.appUserManagerProvider = appUserManagerProvider;
        this.trackingDataProvider = trackingDataProvider;
        this.channelSessionProvider = channelSessionProvider;
        this.conditionTemplateResolverProvider = conditionTemplateResolverProvider;
        this.messageTemplateEngineProvider = messageTemplateEngineProvider;
        this.chatPreferencesProvider = chatPreferencesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Every call builds a new ChatMessageService and calls all seventeen providers. Whether those
     * calls return shared instances depends on each provider.
     */
    @Override
    public final Object get() {
        Application application = (Application) applicationProvider.get();
        ChatMessageDao chatMessageDao = (ChatMessageDao) chatMessageDaoProvider.get();
        ChatMessageApiFacade facade = (ChatMessageApiFacade) chatMessageApiFacadeProvider.get();
        Config config = (Config) configProvider.get();
        ImageService imageService = (ImageService) imageServiceProvider.get();
        PurchasedItemUploader purchasedItemUploader = (PurchasedItemUploader) purchasedItemUploaderProvider.get();
        ShopProductRepository shopProductRepository = (ShopProductRepository) shopProductRepositoryProvider.get();
        ShowService showService = (ShowService) showServiceProvider.get();
        SurveyRepository surveyRepository = (SurveyRepository) surveyRepositoryProvider.get();
        TimetableService timetableService = (TimetableService) timetableServiceProvider.get();
        AppUserManager appUserManager = (AppUserManager) appUserManagerProvider.get();
        TrackingData trackingData = (TrackingData) trackingDataProvider.get();
        ChannelSession channelSession = (ChannelSession) channelSessionProvider.get();
        ConditionTemplateResolver conditionTemplateResolver = (ConditionTemplateResolver) conditionTemplateResolverProvider
                .get();
        MessageTemplateEngine messageTemplateEngine = (MessageTemplateEngine) messageTemplateEngineProvider.get();
        ChatPreferences chatPreferences = (ChatPreferences) chatPreferencesProvider.get();
        ChatMessageService chatMessageService = new ChatMessageService(application, chatMessageDao, facade, config,
                imageService, purchasedItemUploader, shopProductRepository, showService, surveyRepository,
                timetableService, appUserManager, trackingData, channelSession, conditionTemplateResolver,
                messageTemplateEngine, chatPreferences);
        // Assigned only after the constructor returns, so the constructor itself cannot use
        // analyticsTracker, and the service is complete only once get() returns.
        chatMessageService.analyticsTracker = (AnalyticsTracker) analyticsTrackerProvider.get();
        return chatMessageService;
    }
}
