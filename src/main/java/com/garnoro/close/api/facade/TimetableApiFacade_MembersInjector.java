/*
 * Dagger members injector for TimetableApiFacade; the constructor or create captures a Provider,
 * and each injectMembers call places the provider's current result into closerApiClient.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimetableApiFacade_MembersInjector implements MembersInjector {
  private final Provider closerApiClientProvider;

  public TimetableApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  /**
   * Static factory returning a new injector; it does no injection itself.
   */
  public static MembersInjector create(Provider closerApiClientProvider) {
    return new TimetableApiFacade_MembersInjector(closerApiClientProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((TimetableApiFacade) instance);
  }

  /**
   * Requires a non-null instance, since the helper dereferences it.
   */
  public void injectMembers(TimetableApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(TimetableApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
