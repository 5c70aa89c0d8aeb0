/*
 * Dagger factory that, on each get(), gathers a user manager, chat repository, chat storage, show
 * service and smart access facade from its providers. It creates a new KeystoreAesCipher itself
 * and constructs a new TrackingData from all six.
 */
package app.sync2;

import com.garnoro.close.sa.api.facade.SmartAccessApiFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

import wrappers.ProviderAdapter;

public final class TrackingDataFactory implements Factory {

    public final Provider appUserProvider;
    public final Provider chatRepositoryProvider;
    public final Provider chatStorageProvider;
    public final Provider showServiceProvider;
    public final Factory smartAccessFacadeProvider;

    /**
     * The chat repository comes from a ChatViewModelFactory, which builds a new ChatRepository per
     * call. The ApiServiceFactory passed as showServiceProvider must yield a ShowService for the
     * cast in get().
     */
    public TrackingDataFactory(Provider appUserProvider, ChatViewModelFactory chatRepositoryProvider, ProviderAdapter chatStorageProvider, ApiServiceFactory showServiceProvider, Factory smartAccessFacadeProvider) {
        this.appUserProvider = appUserProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.chatStorageProvider = chatStorageProvider;
        this.showServiceProvider = showServiceProvider;
        this.smartAccessFacadeProvider = smartAccessFacadeProvider;
    }

    @Override
    public Object get() {
        AppUserManager userManager = (AppUserManager) appUserProvider.get();
        ChatRepository chatRepository = (ChatRepository) chatRepositoryProvider.get();
        ChatStorageService chatStorage = (ChatStorageService) chatStorageProvider.get();
        ShowService showService = (ShowService) showServiceProvider.get();
        // The cipher is not taken from a provider, so every TrackingData gets its own new
        // instance.
        KeystoreAesCipher aesEncrypter = new KeystoreAesCipher();
        SmartAccessApiFacade smartAccessApiFacade = (SmartAccessApiFacade) smartAccessFacadeProvider.get();

        return new TrackingData(userManager, chatRepository, chatStorage, showService, aesEncrypter, smartAccessApiFacade);
    }
}
