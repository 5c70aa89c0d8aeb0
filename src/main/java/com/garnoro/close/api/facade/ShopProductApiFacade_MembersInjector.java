/*
 * Supplies ShopProductApiFacade with a CloserApiClient: the typed injectMembers fetches from the
 * provider and delegates the assignment to injectCloserApiClient.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopProductApiFacade_MembersInjector implements MembersInjector {
  private final Provider closerApiClientProvider;

  public ShopProductApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new ShopProductApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * Untyped bridge for the MembersInjector interface; wrong argument types throw
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((ShopProductApiFacade) instance);
  }

  /**
   * One provider lookup per call; injecting twice fetches twice and keeps the later client.
   */
  public void injectMembers(ShopProductApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(ShopProductApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
