/*
 * Assigns UserApiFacade.closerApiClient from a Provider on each injectMembers call, through a
 * static helper that can also be invoked with an explicit client.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserApiFacade_MembersInjector implements MembersInjector {
  private final Provider closerApiClientProvider;

  public UserApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new UserApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * Bridge from the interface's Object parameter to the typed overload, via a checked cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((UserApiFacade) instance);
  }

  public void injectMembers(UserApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  /**
   * Last write wins when invoked more than once.
   */
  public static void injectCloserApiClient(UserApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
