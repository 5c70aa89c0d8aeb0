/*
 * Dagger factory that, on each get(), pulls one object from each of its seven providers in field
 * order. It casts each object to the type ChatRepository needs and constructs a new ChatRepository
 * from them.
 */
package app.sync2;

import android.app.Application;

import app.persistence.dao.ChatCannedResponseDao;

import app.persistence.dao.ChatHolder;

import app.persistence.dao.ChatViewStateDao;

import com.garnoro.close.api.facade.ChatApiFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModelFactory implements Factory {

    public final Provider applicationProvider;
    public final Provider chatRepositoryProvider;
    public final Provider chatFacadeProvider;
    public final Provider viewStateProvider;
    public final Provider settingsProvider;
    /**
     * Despite its name, this provider must supply the PurchasedItemRepository; settingsProvider
     * likewise supplies the ChatCannedResponseDao.
     */
    public final ApiServiceFactory dispatcherProvider;
    public final Provider viewModelProvider;

    /**
     * The viewModelProvider argument must be a ServiceFactory built with its (Provider, Provider,
     * Provider, Factory) constructor, since only that mode returns the ImageService cast for in
     * get(); the other mode builds a SyncQueueProcessor.
     */
    public ChatViewModelFactory(Provider applicationProvider, Provider chatRepositoryProvider, Provider chatFacadeProvider, Provider viewStateProvider, Provider settingsProvider, ApiServiceFactory dispatcherProvider, ServiceFactory viewModelProvider) {
        this.applicationProvider = applicationProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.chatFacadeProvider = chatFacadeProvider;
        this.viewStateProvider = viewStateProvider;
        this.settingsProvider = settingsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        // Each cast throws ClassCastException if a provider is wired to the wrong type, and the
        // repository is then never built.
        Application application = (Application) applicationProvider.get();
        ChatHolder chatDao = (ChatHolder) chatRepositoryProvider.get();
        ChatApiFacade chatApiFacade = (ChatApiFacade) chatFacadeProvider.get();
        ChatViewStateDao chatViewStateDao = (ChatViewStateDao) viewStateProvider.get();
        ChatCannedResponseDao chatCannedResponseDao = (ChatCannedResponseDao) settingsProvider.get();
        PurchasedItemRepository purchasedItemRepository = (PurchasedItemRepository) dispatcherProvider.get();
        ImageService imageService = (ImageService) viewModelProvider.get();

        return new ChatRepository(application, chatDao, chatApiFacade, chatViewStateDao, chatCannedResponseDao, purchasedItemRepository, imageService);
    }
}
