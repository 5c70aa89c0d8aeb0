package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import inject.Injector;

import provide.InstanceProvider;

public final class OnboardingApiFacade_MembersInjector implements Injector {
  private final InstanceProvider closerApiClientProvider;

  public OnboardingApiFacade_MembersInjector(InstanceProvider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static Injector create(InstanceProvider closerApiClientProvider) {
    return new OnboardingApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * The cast throws ClassCastException for any instance that is not an OnboardingApiFacade.
   */
  public void injectMembers(Object instance) {
    injectMembers((OnboardingApiFacade) instance);
  }

  /**
   * Every injection asks the provider again, so whether instances are shared is the provider's
   * choice.
   */
  public void injectMembers(OnboardingApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(OnboardingApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
