package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import inject.Injector;

import provide.InstanceProvider;

public final class ChatMessageApiFacade_MembersInjector implements Injector {
  private final InstanceProvider closerApiClientProvider;

  public ChatMessageApiFacade_MembersInjector(InstanceProvider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static Injector create(InstanceProvider closerApiClientProvider) {
    return new ChatMessageApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * The cast throws ClassCastException for any instance that is not a ChatMessageApiFacade.
   */
  public void injectMembers(Object instance) {
    injectMembers((ChatMessageApiFacade) instance);
  }

  /**
   * Every injection asks the provider again, so whether instances are shared is the provider's
   * choice.
   */
  public void injectMembers(ChatMessageApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(ChatMessageApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
