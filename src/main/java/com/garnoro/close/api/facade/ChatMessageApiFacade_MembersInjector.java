/*
 * Sets the closerApiClient field of a ChatMessageApiFacade after construction, using a client
 * obtained from the injected Provider.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMessageApiFacade_MembersInjector implements MembersInjector {
  private final Provider closerApiClientProvider;

  public ChatMessageApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new ChatMessageApiFacade_MembersInjector(closerApiClientProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((ChatMessageApiFacade) instance);
  }

  /**
   * Calls the provider's get on every injection, so whether instances share one client depends on
   * how that provider is bound.
   */
  public void injectMembers(ChatMessageApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  /**
   * Plain assignment; a client already on the facade is replaced.
   */
  public static void injectCloserApiClient(ChatMessageApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
