package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import inject.Injector;

import provide.InstanceProvider;

public final class ShopProductApiFacade_MembersInjector implements Injector {
  private final InstanceProvider closerApiClientProvider;

  public ShopProductApiFacade_MembersInjector(InstanceProvider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static Injector create(InstanceProvider closerApiClientProvider) {
    return new ShopProductApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * The cast throws ClassCastException for any instance that is not a ShopProductApiFacade.
   */
  public void injectMembers(Object instance) {
    injectMembers((ShopProductApiFacade) instance);
  }

  /**
   * Every injection asks the provider again, so whether instances are shared is the provider's
   * choice.
   */
  public void injectMembers(ShopProductApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(ShopProductApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
