package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import inject.Injector;

import provide.InstanceProvider;

public final class PhotoFilterApiFacade_MembersInjector implements Injector {
  private final InstanceProvider closerApiClientProvider;

  public PhotoFilterApiFacade_MembersInjector(InstanceProvider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static Injector create(InstanceProvider closerApiClientProvider) {
    return new PhotoFilterApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * The cast throws ClassCastException for any instance that is not a PhotoFilterApiFacade.
   */
  public void injectMembers(Object instance) {
    injectMembers((PhotoFilterApiFacade) instance);
  }

  /**
   * Every injection asks the provider again, so whether instances are shared is the provider's
   * choice.
   */
  public void injectMembers(PhotoFilterApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(PhotoFilterApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
