/*
 * Dagger members injector that fills a ChatApiFacade's closerApiClient field: injectMembers pulls
 * a client from the provider and hands it to the static setter, which writes the field directly.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatApiFacade_MembersInjector implements MembersInjector {
  private final Provider closerApiClientProvider;

  public ChatApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new ChatApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * Raw-typed entry point from the MembersInjector interface; a non-ChatApiFacade argument fails
   * the cast with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((ChatApiFacade) instance);
  }

  public void injectMembers(ChatApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(ChatApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
