/*
 * Performs member injection for ImageApiFacade: a stored Provider supplies the CloserApiClient,
 * and a static helper assigns it to the facade's field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageApiFacade_MembersInjector implements MembersInjector {
  private final Provider closerApiClientProvider;

  public ImageApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new ImageApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * Generic overload required by MembersInjector; it casts and forwards to the typed overload.
   */
  public void injectMembers(Object instance) {
    injectMembers((ImageApiFacade) instance);
  }

  public void injectMembers(ImageApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  /**
   * Static, so a caller holding its own client can set the field without going through a provider.
   */
  public static void injectCloserApiClient(ImageApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
