package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import inject.Injector;

import provide.InstanceProvider;

public final class ChatApiFacade_MembersInjector implements Injector {
  private final InstanceProvider closerApiClientProvider;

  public ChatApiFacade_MembersInjector(InstanceProvider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static Injector create(InstanceProvider closerApiClientProvider) {
    return new ChatApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * The cast throws ClassCastException for any instance that is not a ChatApiFacade.
   */
  public void injectMembers(Object instance) {
    injectMembers((ChatApiFacade) instance);
  }

  /**
   * The provider is asked again on every injection, so whether instances are shared depends on it.
   */
  public void injectMembers(ChatApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(ChatApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
