package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import inject.Injector;

import provide.InstanceProvider;

public final class UserApiFacade_MembersInjector implements Injector {
  private final InstanceProvider closerApiClientProvider;

  public UserApiFacade_MembersInjector(InstanceProvider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static Injector create(InstanceProvider closerApiClientProvider) {
    return new UserApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * The cast throws ClassCastException for any instance that is not a UserApiFacade.
   */
  public void injectMembers(Object instance) {
    injectMembers((UserApiFacade) instance);
  }

  /**
   * The provider is asked again on every injection, so whether instances are shared depends on it.
   */
  public void injectMembers(UserApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(UserApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
