/*
 * Wires a CloserApiClient into SurveyApiFacade after creation by way of Dagger's MembersInjector:
 * provider lookup in injectMembers, assignment in the static helper.
 */
package com.garnoro.close.api.facade;

import com.garnoro.close.api.CloserApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyApiFacade_MembersInjector implements MembersInjector {
  private final Provider closerApiClientProvider;

  public SurveyApiFacade_MembersInjector(Provider closerApiClientProvider) {
    this.closerApiClientProvider = closerApiClientProvider;
  }

  public static MembersInjector create(Provider closerApiClientProvider) {
    return new SurveyApiFacade_MembersInjector(closerApiClientProvider);
  }

  /**
   * Casts the raw instance, then forwards to the SurveyApiFacade overload.
   */
  public void injectMembers(Object instance) {
    injectMembers((SurveyApiFacade) instance);
  }

  /**
   * A provider failure propagates and leaves the field unchanged.
   */
  public void injectMembers(SurveyApiFacade instance) {
    injectCloserApiClient(instance, (CloserApiClient) closerApiClientProvider.get());
  }

  public static void injectCloserApiClient(SurveyApiFacade instance,
      CloserApiClient closerApiClient) {
    instance.closerApiClient = closerApiClient;
  }
}
