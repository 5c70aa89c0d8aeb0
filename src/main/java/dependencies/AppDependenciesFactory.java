/*
 * Supplies AppDependencies on demand from six injected providers kept in fields. Each get() call
 * asks every provider for a value, casts it to the matching constructor parameter type and passes
 * all six to a new AppDependencies.
 */
package dependencies;

import android.app.Application;

import javax.inject.Provider;

import app.sync2.AppUserManager;
import services.ChatRepository;
import services.ChatRepositoryProvider;
import services.LocationClientProvider;
import app.sync2.PublisherSync;
import app.sync2.ShowService;
import services.ShowServiceProvider;

import sync.PublisherSyncProvider;

public final class AppDependenciesFactory implements dagger.internal.Provider {
    public final Provider applicationProvider;
    public final Provider publisherSyncProvider;
    public final LocationClientProvider locationClientProvider;
    public final Provider chatRepositoryProvider;
    public final Provider userManagerProvider;
    public final Provider showServiceProvider;

    /**
     * The constructor takes the providers in a different order from the field declarations, so
     * only these assignments decide which field holds which provider. None of them is checked for
     * null here.
     */
    public AppDependenciesFactory(Provider applicationProvider, Provider userManagerProvider, ChatRepositoryProvider chatRepositoryProvider, ShowServiceProvider showServiceProvider, PublisherSyncProvider publisherSyncProvider, LocationClientProvider locationClientProvider) {
        this.applicationProvider = applicationProvider;
        this.userManagerProvider = userManagerProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.showServiceProvider = showServiceProvider;
        this.publisherSyncProvider = publisherSyncProvider;
        this.locationClientProvider = locationClientProvider;
    }

    @Override
    public final Object get() {
        // A fresh AppDependencies is built on every call and nothing is cached. A provider that
        // returns an object of another type fails here with ClassCastException.
        return new AppDependencies((Application) this.applicationProvider.get(), (AppUserManager) this.userManagerProvider.get(), (ChatRepository) this.chatRepositoryProvider.get(), (ShowService) this.showServiceProvider.get(), (PublisherSync) this.publisherSyncProvider.get(), (com.google.android.gms.internal.location.b_2) this.locationClientProvider.get());
    }
}
