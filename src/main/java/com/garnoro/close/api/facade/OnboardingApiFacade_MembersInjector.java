/*
 * Injects a CloserApiClient into an OnboardingApiFacade's field once an instance exists; create
 * and the constructor only capture the provider, and fetching happens at injection time.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingApiFacade_MembersInjector implements MembersInjector {
  /**
   * Raw Provider, so its result is cast to CloserApiClient when read.
   */
  private final Provider closerApiClientProvider;

  public OnboardingApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new OnboardingApiFacade_MembersInjector(closerApiClientProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((OnboardingApiFacade) instance);
  }

  /**
   * The cast fails if the provider yields some other type.
   */
  public void injectMembers(OnboardingApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(OnboardingApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
