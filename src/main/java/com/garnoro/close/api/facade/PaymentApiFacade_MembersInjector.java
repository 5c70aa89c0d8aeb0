/*
 * Member injector for PaymentApiFacade that, on each injectMembers call, asks its Provider for a
 * CloserApiClient and writes it into the facade's closerApiClient field.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentApiFacade_MembersInjector implements MembersInjector {
  private final Provider closerApiClientProvider;

  public PaymentApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new PaymentApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * A null instance passes the cast but throws NullPointerException at the field write, after the
   * provider has already been queried.
   */
  public void injectMembers(Object instance) {
    injectMembers((PaymentApiFacade) instance);
  }

  public void injectMembers(PaymentApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(PaymentApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
