/*
 * Fills in a PhotoFilterApiFacade's closerApiClient field from a held Provider; create is a static
 * factory equivalent to calling the constructor.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoFilterApiFacade_MembersInjector implements MembersInjector {
  private final Provider closerApiClientProvider;

  public PhotoFilterApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new PhotoFilterApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * Interface overload: casts the raw argument to PhotoFilterApiFacade and delegates.
   */
  public void injectMembers(Object instance) {
    injectMembers((PhotoFilterApiFacade) instance);
  }

  public void injectMembers(PhotoFilterApiFacade instance) {
    // The client is fetched before the write, so an exception from the provider leaves the field
    // untouched.
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(PhotoFilterApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
