package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import inject.Injector;

import provide.InstanceProvider;

public final class PaymentApiFacade_MembersInjector implements Injector {
  private final InstanceProvider closerApiClientProvider;

  public PaymentApiFacade_MembersInjector(InstanceProvider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static Injector create(InstanceProvider closerApiClientProvider) {
    return new PaymentApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * The cast throws ClassCastException for any instance that is not a PaymentApiFacade.
   */
  public void injectMembers(Object instance) {
    injectMembers((PaymentApiFacade) instance);
  }

  /**
   * The provider is asked again on every injection, so whether instances are shared depends on it.
   */
  public void injectMembers(PaymentApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(PaymentApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
