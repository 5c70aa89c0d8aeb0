/*
 * Member injector for ShowApiFacade; it holds only a Provider and writes the provider's
 * CloserApiClient into the facade on demand.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowApiFacade_MembersInjector implements MembersInjector {
  /**
   * Final and set once in the constructor, so each injector keeps one provider for its lifetime.
   */
  private final Provider closerApiClientProvider;

  public ShowApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new ShowApiFacade_MembersInjector(closerApiClientProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((ShowApiFacade) instance);
  }

  public void injectMembers(ShowApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  /**
   * Direct field assignment, so the facade's field must be accessible from this package for this
   * to compile.
   */
  public static void injectCloserApiClient(ShowApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
