package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import inject.Injector;

import provide.InstanceProvider;

public final class ShowApiFacade_MembersInjector implements Injector {
  private final InstanceProvider closerApiClientProvider;

  public ShowApiFacade_MembersInjector(InstanceProvider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static Injector create(InstanceProvider closerApiClientProvider) {
    return new ShowApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * The cast throws ClassCastException for any instance that is not a ShowApiFacade.
   */
  public void injectMembers(Object instance) {
    injectMembers((ShowApiFacade) instance);
  }

  /**
   * The provider is asked again on every injection, so whether instances are shared depends on it.
   */
  public void injectMembers(ShowApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(ShowApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
