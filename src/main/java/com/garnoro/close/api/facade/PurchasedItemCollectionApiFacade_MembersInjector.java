/*
 * Injects the closerApiClient dependency into PurchasedItemCollectionApiFacade instances through
 * Dagger's MembersInjector contract, reading the client from a provider each time.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchasedItemCollectionApiFacade_MembersInjector implements MembersInjector {
  /**
   * Source of the client; stored once and reused for every injection.
   */
  private final Provider closerApiClientProvider;

  public PurchasedItemCollectionApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new PurchasedItemCollectionApiFacade_MembersInjector(closerApiClientProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((PurchasedItemCollectionApiFacade) instance);
  }

  public void injectMembers(PurchasedItemCollectionApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  /**
   * Overwrites whatever client the facade held; a null passed by a caller is stored as is.
   */
  public static void injectCloserApiClient(PurchasedItemCollectionApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
