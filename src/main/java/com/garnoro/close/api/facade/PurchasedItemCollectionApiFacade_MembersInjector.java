package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import inject.Injector;

import provide.InstanceProvider;

public final class PurchasedItemCollectionApiFacade_MembersInjector implements Injector {
  private final InstanceProvider closerApiClientProvider;

  public PurchasedItemCollectionApiFacade_MembersInjector(InstanceProvider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static Injector create(InstanceProvider closerApiClientProvider) {
    return new PurchasedItemCollectionApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * The cast throws ClassCastException for any instance that is not a
   * PurchasedItemCollectionApiFacade.
   */
  public void injectMembers(Object instance) {
    injectMembers((PurchasedItemCollectionApiFacade) instance);
  }

  /**
   * Every injection asks the provider again, so whether instances are shared is the provider's
   * choice.
   */
  public void injectMembers(PurchasedItemCollectionApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  /**
   * The value is stored as given, with no null check.
   */
  public static void injectCloserApiClient(PurchasedItemCollectionApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
