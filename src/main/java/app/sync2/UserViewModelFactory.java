/*
 * Builds a new AppUserManager on each get() from ten providers, reading them in field order and
 * casting each result. Two of the providers are ApiServiceFactory instances, which must carry the
 * variants that return a ShowService and a UserRepository.
 */
package app.sync2;

import android.content.Context;

import com.garnoro.close.api.facade.UserApiFacade;

import app.persistence.dao.AppUserConverters;
import di.ScopedProvider;
import javax.inject.Provider;
import provision.ContextProvider;
import provision.SharedProvider;

public final class UserViewModelFactory implements dagger.internal.Provider {
    public final Provider contextProvider;
    public final Provider appUserConvertersProvider;
    /**
     * Needs ApiServiceFactory variant 2, the only branch that returns a ShowService.
     */
    public final Provider showServiceProvider;
    public final Provider configProvider;
    public final Provider userSettingsProvider;
    public final Provider userSessionProvider;
    public final Provider imageServiceProvider;
    public final Provider userProfileStoreProvider;
    /**
     * Needs variant 3, the branch returning a UserRepository; unlike most fields, it is kept with
     * its concrete type.
     */
    public final ApiServiceFactory userRepositoryProvider;
    public final dagger.internal.Provider userFacadeProvider;

    /**
     * Some parameter types, such as ContextProvider and SharedProvider, are narrower than the
     * fields, but they are stored as plain Provider references.
     */
    public UserViewModelFactory(ContextProvider contextProvider, Provider appUserConvertersProvider,
            ApiServiceFactory showServiceProvider, ConfigFactory configProvider, Provider userSettingsProvider,
            ScopedProvider userSessionProvider, ImageServiceFactory imageServiceProvider,
            SharedProvider userProfileStoreProvider, ApiServiceFactory userRepositoryProvider,
            dagger.internal.Provider userFacadeProvider) {
        this.contextProvider = contextProvider;
        this.appUserConvertersProvider = appUserConvertersProvider;
        this.showServiceProvider = showServiceProvider;
        this.configProvider = configProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.userSessionProvider = userSessionProvider;
        this.imageServiceProvider = imageServiceProvider;
        this.userProfileStoreProvider = userProfileStoreProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userFacadeProvider = userFacadeProvider;
    }

    /**
     * Every provider is called each time, so a fresh AppUserManager is made per call. A provider
     * result of the wrong type fails at its cast with ClassCastException before the constructor
     * runs.
     */
    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        AppUserConverters appUserConverters = (AppUserConverters) appUserConvertersProvider.get();
        ShowService showService = (ShowService) showServiceProvider.get();
        Config config = (Config) configProvider.get();
        UserSettings userSettings = (UserSettings) userSettingsProvider.get();
        UserSession userSession = (UserSession) userSessionProvider.get();
        ImageService imageService = (ImageService) imageServiceProvider.get();
        UserProfileStore userProfileStore = (UserProfileStore) userProfileStoreProvider.get();
        UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
        UserApiFacade facade = (UserApiFacade) userFacadeProvider.get();
        return new AppUserManager(context, appUserConverters, showService, config, userSettings, userSession,
                imageService, userProfileStore, userRepository, facade);
    }
}
