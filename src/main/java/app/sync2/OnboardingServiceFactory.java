/*
 * Dagger factory that, on each get(), pulls nine dependencies from its providers in field order
 * and casts each to its expected type. It passes them in that order to the constructor of
 * com.google.android.gms.internal.location.b_2 and returns the new object.
 */
package app.sync2;

import com.garnoro.close.api.facade.OnboardingApiFacade;

import dagger.internal.Factory;

import delegates.DelegateProvider;

import imaging.ShowImageLoader;

import javax.inject.Provider;

import wrappers.ProviderAdapter;

public final class OnboardingServiceFactory implements Factory {

    public final Provider onboardingApiFacadeProvider;
    public final Provider appUserManagerProvider;
    public final Provider showServiceProvider;
    /**
     * This is a ChatViewModelFactory, whose get() constructs a new ChatRepository, so each object
     * built here receives its own repository instance.
     */
    public final Provider chatRepositoryFactory;
    public final Provider eventTypeSyncProvider;
    public final Provider invitationServiceProvider;
    public final Provider publisherSyncProvider;
    public final Provider purchasedItemRepositoryProvider;
    /**
     * Despite its name, this provider must yield a ShowImageLoader, or the cast in get() throws.
     */
    public final DelegateProvider locationProvider;

    /**
     * The showServiceProvider and purchasedItemRepositoryProvider arguments are both
     * ApiServiceFactory. get() casts one to ShowService and the other to PurchasedItemRepository,
     * so each instance passed must yield that type or the cast throws.
     */
    public OnboardingServiceFactory(Provider onboardingApiFacadeProvider, Provider appUserManagerProvider, ApiServiceFactory showServiceProvider, ChatViewModelFactory chatRepositoryFactory, Provider eventTypeSyncProvider, DelegateProvider invitationServiceProvider, ProviderAdapter publisherSyncProvider, ApiServiceFactory purchasedItemRepositoryProvider, DelegateProvider locationProvider) {
        this.onboardingApiFacadeProvider = onboardingApiFacadeProvider;
        this.appUserManagerProvider = appUserManagerProvider;
        this.showServiceProvider = showServiceProvider;
        this.chatRepositoryFactory = chatRepositoryFactory;
        this.eventTypeSyncProvider = eventTypeSyncProvider;
        this.invitationServiceProvider = invitationServiceProvider;
        this.publisherSyncProvider = publisherSyncProvider;
        this.purchasedItemRepositoryProvider = purchasedItemRepositoryProvider;
        this.locationProvider = locationProvider;
    }

    @Override
    public Object get() {
        // Providers are queried in this fixed order, and any failing get or cast stops the work
        // before b_2 is constructed.
        OnboardingApiFacade onboardingApiFacade = (OnboardingApiFacade) onboardingApiFacadeProvider.get();

        AppUserManager appUserManager = (AppUserManager) appUserManagerProvider.get();
        ShowService showService = (ShowService) showServiceProvider.get();
        ChatRepository chatRepository = (ChatRepository) chatRepositoryFactory.get();
        EventTypeTranslationSync eventTypeTranslationSync = (EventTypeTranslationSync) eventTypeSyncProvider.get();
        InvitationService invitationService = (InvitationService) invitationServiceProvider.get();
        PublisherSync publisherSync = (PublisherSync) publisherSyncProvider.get();
        PurchasedItemRepository purchasedItemRepository = (PurchasedItemRepository) purchasedItemRepositoryProvider.get();
        ShowImageLoader showImageLoader = (ShowImageLoader) locationProvider.get();

        return new com.google.android.gms.internal.location.b_2(onboardingApiFacade, appUserManager, showService, chatRepository, eventTypeTranslationSync, invitationService, publisherSync, purchasedItemRepository, showImageLoader);
    }
}
