/*
 * Forms the root of the dependency graph. The constructor creates one provider for each numbered
 * binding and then exposes the same providers again under descriptive names. Child components copy
 * no providers: ScopeHolder, ServiceHolder, FeatureFlags and AppComponent each keep a reference
 * back to this object and read its provider fields when they inject. The retained and service
 * builders return a new child on every build, each pointing here through self. In this constructor
 * only the ConfigBridge provider is wrapped in DoubleCheck, which is why the application,
 * MainActivity and the events overview fragment see one ConfigBridge.
 */
package app.di;

import app.network2.SharedInstanceHolder;
import billing.BillingManager;
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin;
import com.squareup.moshi.Moshi;
import config.ConfigBridge;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import initializer.AppInitializer;
import nu.veldezo.eventapp.EventApplication;
import application.ApplicationInjector;
import com.google.android.gms.internal.measurement.N1;

import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;
import android.app.Service;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.hilt.internal.GeneratedComponent;
import modules.ContextModule;

/**
 * Every other component shown is created from this one, either directly through its builders or
 * through the children those builders return.
 */
public final class SingletonComponent implements ApplicationInjector,
    dagger.hilt.components.SingletonComponent,
    ServiceComponentBuilderEntryPoint,
    GeneratedComponent,
    SingletonEntryPoint {
  /** No module turns the fix off, so fragments keep it. */
  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }

  /**
   * Lets the anonymous builders pass this outer object to ScopeHolder and ServiceHolder. Inside
   * those builders, this would name the builder itself.
   */
  public final SingletonComponent self = this;

  /**
   * The second constructor argument, stored as given.
   */
  public final SharedInstanceHolder config;

  /**
   * Refers to the same object as applicationContextModule, since both are set from the
   * constructor's first argument.
   */
  public final ContextModule context;

  /**
   * The bindingN fields are declared in the order the constructor creates them, not in numeric
   * order. N is the id passed when the provider is made, to N1.i or, for binding1, to
   * DependencyFactory. Look a binding up by that number, not by its position among the fields.
   */
  public final Provider binding0;

  /**
   * The only binding the constructor wraps in DoubleCheck. Its first get() builds the value and
   * every later get() returns that same object. It backs configBridgeProvider.
   */
  public final Provider binding1;

  public final Provider binding2;

  public final Provider binding6;

  public final Provider binding5;

  public final Provider binding4;

  public final Provider binding7;

  public final Provider binding3;

  public final Provider binding9;

  public final Provider binding11;

  public final Provider binding10;

  public final Provider binding8;

  public final Provider binding13;

  public final Provider binding14;

  public final Provider binding15;

  public final Provider binding16;

  public final Provider binding17;

  public final Provider binding12;

  public final Provider binding19;

  public final Provider binding20;

  public final Provider binding21;

  public final Provider binding18;

  public final Provider binding23;

  public final Provider binding24;

  public final Provider binding25;

  public final Provider binding22;

  public final Provider binding27;

  public final Provider binding28;

  public final Provider binding29;

  public final Provider binding30;

  public final Provider binding26;

  public final Provider binding32;

  public final Provider binding33;

  public final Provider binding31;

  public final Provider binding35;

  public final Provider binding34;

  public final Provider binding37;

  public final Provider binding38;

  public final Provider binding39;

  public final Provider binding40;

  public final Provider binding41;

  public final Provider binding42;

  public final Provider binding36;

  public final Provider binding44;

  public final Provider binding45;

  /**
   * binding46, binding53 and binding84 have no descriptive alias below, so these fields are the
   * only way to reach them.
   */
  public final Provider binding46;

  public final Provider binding47;

  public final Provider binding43;

  public final Provider binding49;

  public final Provider binding48;

  public final Provider binding51;

  public final Provider binding52;

  public final Provider binding53;

  public final Provider binding50;

  public final Provider binding55;

  public final Provider binding56;

  public final Provider binding54;

  public final Provider binding60;

  public final Provider binding59;

  public final Provider binding58;

  public final Provider binding61;

  public final Provider binding57;

  public final Provider binding63;

  public final Provider binding62;

  public final Provider binding65;

  public final Provider binding64;

  public final Provider binding67;

  public final Provider binding68;

  public final Provider binding70;

  public final Provider binding69;

  public final Provider binding66;

  public final Provider binding72;

  public final Provider binding71;

  public final Provider binding74;

  public final Provider binding73;

  public final Provider binding76;

  public final Provider binding75;

  public final Provider binding78;

  public final Provider binding77;

  public final Provider binding80;

  public final Provider binding81;

  public final Provider binding79;

  public final Provider binding83;

  public final Provider binding84;

  public final Provider binding82;

  public final Provider binding86;

  public final Provider binding85;

  public final Provider binding88;

  public final Provider binding89;

  public final Provider binding87;


  // The bindings by what they hold; each is the numbered provider of the same index in
  // DependencyFactory.
  public final ContextModule applicationContextModule;

  /**
   * The same provider object as preferencesStoreProvider, since both are binding0.
   */
  public final Provider moshiProvider;

  public final Provider configBridgeProvider;

  public final Provider bugsnagPluginProvider;

  /**
   * binding3, also exposed as providesBillingManagerProvider. The application's purchaseHandler is
   * read from it.
   */
  public final Provider billingManagerProvider;

  /**
   * binding4, also exposed as linkBuilderProvider.
   */
  public final Provider inAppPaymentsApiProvider;

  public final Provider retrofitProvider;

  public final Provider okHttpClientProvider;

  /**
   * binding7, also exposed as providesAnalyticsTrackerWrapperProvider and
   * sharedDependencyProvider, giving three names for one provider.
   */
  public final Provider analyticsTrackerProvider;

  public final Provider settingsRepositoryProvider;

  public final Provider settingsApiProvider;

  /**
   * Shares binding21 with eventSettingsDaoProvider, so both names return whatever that single
   * provider yields.
   */
  public final Provider settingsDaoProvider;

  public final Provider eventDatabaseProvider;

  public final Provider participantRepositoryProvider;

  public final Provider participantApiProvider;

  public final Provider participantDaoProvider;

  public final Provider livePassingDaoProvider;

  public final Provider mellaRelStatsHolderProvider;

  public final Provider gpsPingDaoProvider;

  public final Provider timetableRepositoryProvider;

  public final Provider timetableApiProvider;

  public final Provider timetableDaoProvider;

  public final Provider eventSettingsDaoProvider;

  public final Provider raceRepositoryProvider;

  public final Provider raceApiProvider;

  public final Provider raceDaoProvider;

  public final Provider poiDaoProvider;

  public final Provider rankingRepositoryProvider;

  public final Provider rankingApiProvider;

  public final Provider rankingDaoProvider;

  public final Provider resultDaoProvider;

  public final Provider classificationDaoProvider;

  public final Provider articleRepositoryProvider;

  public final Provider articleApiProvider;

  public final Provider articleDaoProvider;

  /**
   * binding34, also exposed as followerRemoteSourceProvider.
   */
  public final Provider followerRepositoryProvider;

  public final Provider followerApiProvider;

  public final Provider raceElevationRepositoryProvider;

  public final Provider supabaseJsonProvider;

  public final Provider supabaseClientProvider;

  public final Provider postgrestProvider;

  public final Provider realtimeProvider;

  public final Provider elevationDaoProvider;

  public final Provider applicationContextProvider;

  public final Provider eventRepositoryProvider;

  public final Provider eventApiProvider;

  public final Provider eventDaoProvider;

  public final Provider favouriteEventsDaoProvider;

  public final Provider eventFilterDaoProvider;

  public final Provider countryRepositoryProvider;

  public final Provider countryDaoProvider;

  public final Provider notificationRepositoryProvider;

  public final Provider notificationDaoProvider;

  public final Provider notificationSettingsDaoProvider;

  public final Provider notificationApiProvider;

  public final Provider sponsorRepositoryProvider;

  public final Provider sponsorApiProvider;

  public final Provider sponsorDaoProvider;

  public final Provider weatherRepositoryProvider;

  public final Provider weatherApiProvider;

  public final Provider weatherRetrofitProvider;

  public final Provider weatherOkHttpClientProvider;

  public final Provider weatherDaoProvider;

  public final Provider contactRepositoryProvider;

  public final Provider contactApiProvider;

  public final Provider shortcutRepositoryProvider;

  public final Provider shortcutDaoProvider;

  public final Provider gpsPingRepositoryProvider;

  public final Provider gpsSessionDaoProvider;

  public final Provider gpsSessionApiProvider;

  public final Provider gpsPingApiProvider;

  public final Provider gpsRetrofitProvider;

  /**
   * binding71, the same provider as userRepositoryProvider, which the push service reads for its
   * preferencesRepository field.
   */
  public final Provider baliseTimingRepositoryProvider;

  public final Provider baliseTimingApiProvider;

  public final Provider gpsLiveTrackingSessionRepositoryProvider;

  public final Provider gpsLiveTrackingApiProvider;

  public final Provider authHolderProvider;

  public final Provider authProvider;

  public final Provider followerRemoteSourceProvider;

  public final Provider followerDaoProvider;

  /**
   * The survey and timeline names resolve to the same three bindings. Both repositories are
   * binding79, both DAOs are binding80 and both APIs are binding81.
   */
  public final Provider surveyRepositoryProvider;

  public final Provider surveyDaoProvider;

  public final Provider surveyApiProvider;

  public final Provider timelineRepositoryProvider;

  public final Provider timelineApiProvider;

  public final Provider timelineDaoProvider;

  public final Provider selfieRepositoryProvider;

  public final Provider selfieApiProvider;

  public final Provider profileRepositoryProvider;

  public final Provider profileApiProvider;

  public final Provider profileDaoProvider;

  // What the view models and fragment bases read under other names: the Moshi, the analytics
  // tracker, the billing manager, the payments API and the user, event filter and live passing
  // repositories are numbered bindings.
  public final Provider preferencesStoreProvider;

  public final Provider providesAnalyticsTrackerWrapperProvider;

  public final Provider sharedDependencyProvider;

  public final Provider providesBillingManagerProvider;

  public final Provider linkBuilderProvider;

  public final Provider userRepositoryProvider;

  public final Provider eventFilterRepositoryProvider;

  /**
   * binding66. Both service injections read it for their live passing repository.
   * livePassingDaoProvider is a separate binding, binding15.
   */
  public final Provider livePassingRepositoryProvider;


  /**
   * Each provider receives this while the constructor is still running. A get() issued before the
   * constructor returns could find fields assigned later in it still null. The numbered providers
   * are created first and the aliases are copied from them afterwards. Java rejects reading a
   * final field by simple name before it is definitely assigned, so an alias cannot be moved above
   * its binding.
   */
  public SingletonComponent(ContextModule scopeAwareApplicationContextModule,
      SharedInstanceHolder config) {
    this.config = config;
    this.context = scopeAwareApplicationContextModule;
    this.binding0 = N1.i(this, 0);
    this.binding1 = DoubleCheck.provider(new DependencyFactory(this, 1));
    this.binding2 = N1.i(this, 2);
    this.binding6 = N1.i(this, 6);
    this.binding5 = N1.i(this, 5);
    this.binding4 = N1.i(this, 4);
    this.binding7 = N1.i(this, 7);
    this.binding3 = N1.i(this, 3);
    this.binding9 = N1.i(this, 9);
    this.binding11 = N1.i(this, 11);
    this.binding10 = N1.i(this, 10);
    this.binding8 = N1.i(this, 8);
    this.binding13 = N1.i(this, 13);
    this.binding14 = N1.i(this, 14);
    this.binding15 = N1.i(this, 15);
    this.binding16 = N1.i(this, 16);
    this.binding17 = N1.i(this, 17);
    this.binding12 = N1.i(this, 12);
    this.binding19 = N1.i(this, 19);
    this.binding20 = N1.i(this, 20);
    this.binding21 = N1.i(this, 21);
    this.binding18 = N1.i(this, 18);
    this.binding23 = N1.i(this, 23);
    this.binding24 = N1.i(this, 24);
    this.binding25 = N1.i(this, 25);
    this.binding22 = N1.i(this, 22);
    this.binding27 = N1.i(this, 27);
    this.binding28 = N1.i(this, 28);
    this.binding29 = N1.i(this, 29);
    this.binding30 = N1.i(this, 30);
    this.binding26 = N1.i(this, 26);
    this.binding32 = N1.i(this, 32);
    this.binding33 = N1.i(this, 33);
    this.binding31 = N1.i(this, 31);
    this.binding35 = N1.i(this, 35);
    this.binding34 = N1.i(this, 34);
    this.binding37 = N1.i(this, 37);
    this.binding38 = N1.i(this, 38);
    this.binding39 = N1.i(this, 39);
    this.binding40 = N1.i(this, 40);
    this.binding41 = N1.i(this, 41);
    this.binding42 = N1.i(this, 42);
    this.binding36 = N1.i(this, 36);
    this.binding44 = N1.i(this, 44);
    this.binding45 = N1.i(this, 45);
    this.binding46 = N1.i(this, 46);
    this.binding47 = N1.i(this, 47);
    this.binding43 = N1.i(this, 43);
    this.binding49 = N1.i(this, 49);
    this.binding48 = N1.i(this, 48);
    this.binding51 = N1.i(this, 51);
    this.binding52 = N1.i(this, 52);
    this.binding53 = N1.i(this, 53);
    this.binding50 = N1.i(this, 50);
    this.binding55 = N1.i(this, 55);
    this.binding56 = N1.i(this, 56);
    this.binding54 = N1.i(this, 54);
    this.binding60 = N1.i(this, 60);
    this.binding59 = N1.i(this, 59);
    this.binding58 = N1.i(this, 58);
    this.binding61 = N1.i(this, 61);
    this.binding57 = N1.i(this, 57);
    this.binding63 = N1.i(this, 63);
    this.binding62 = N1.i(this, 62);
    this.binding65 = N1.i(this, 65);
    this.binding64 = N1.i(this, 64);
    this.binding67 = N1.i(this, 67);
    this.binding68 = N1.i(this, 68);
    this.binding70 = N1.i(this, 70);
    this.binding69 = N1.i(this, 69);
    this.binding66 = N1.i(this, 66);
    this.binding72 = N1.i(this, 72);
    this.binding71 = N1.i(this, 71);
    this.binding74 = N1.i(this, 74);
    this.binding73 = N1.i(this, 73);
    this.binding76 = N1.i(this, 76);
    this.binding75 = N1.i(this, 75);
    this.binding78 = N1.i(this, 78);
    this.binding77 = N1.i(this, 77);
    this.binding80 = N1.i(this, 80);
    this.binding81 = N1.i(this, 81);
    this.binding79 = N1.i(this, 79);
    this.binding83 = N1.i(this, 83);
    this.binding84 = N1.i(this, 84);
    this.binding82 = N1.i(this, 82);
    this.binding86 = N1.i(this, 86);
    this.binding85 = N1.i(this, 85);
    this.binding88 = N1.i(this, 88);
    this.binding89 = N1.i(this, 89);
    this.binding87 = N1.i(this, 87);
    // From here on, no new provider is created; each line only copies a reference. Two names with
    // the same binding number therefore hold one provider object.
    this.applicationContextModule = scopeAwareApplicationContextModule;
    this.moshiProvider = binding0;
    this.configBridgeProvider = binding1;
    this.bugsnagPluginProvider = binding2;
    this.billingManagerProvider = binding3;
    this.inAppPaymentsApiProvider = binding4;
    this.retrofitProvider = binding5;
    this.okHttpClientProvider = binding6;
    this.analyticsTrackerProvider = binding7;
    this.settingsRepositoryProvider = binding73;
    this.settingsApiProvider = binding74;
    this.settingsDaoProvider = binding21;
    this.eventDatabaseProvider = binding11;
    this.participantRepositoryProvider = binding12;
    this.participantApiProvider = binding13;
    this.participantDaoProvider = binding14;
    this.livePassingDaoProvider = binding15;
    this.mellaRelStatsHolderProvider = binding16;
    this.gpsPingDaoProvider = binding17;
    this.timetableRepositoryProvider = binding87;
    this.timetableApiProvider = binding88;
    this.timetableDaoProvider = binding89;
    this.eventSettingsDaoProvider = binding21;
    this.raceRepositoryProvider = binding22;
    this.raceApiProvider = binding23;
    this.raceDaoProvider = binding24;
    this.poiDaoProvider = binding25;
    this.rankingRepositoryProvider = binding26;
    this.rankingApiProvider = binding27;
    this.rankingDaoProvider = binding28;
    this.resultDaoProvider = binding29;
    this.classificationDaoProvider = binding30;
    this.articleRepositoryProvider = binding31;
    this.articleApiProvider = binding32;
    this.articleDaoProvider = binding33;
    this.followerRepositoryProvider = binding34;
    this.followerApiProvider = binding35;
    this.raceElevationRepositoryProvider = binding36;
    this.supabaseJsonProvider = binding37;
    this.supabaseClientProvider = binding38;
    this.postgrestProvider = binding39;
    this.realtimeProvider = binding40;
    this.elevationDaoProvider = binding41;
    this.applicationContextProvider = binding42;
    this.eventRepositoryProvider = binding43;
    this.eventApiProvider = binding44;
    this.eventDaoProvider = binding45;
    this.favouriteEventsDaoProvider = binding47;
    this.eventFilterDaoProvider = binding49;
    this.countryRepositoryProvider = binding62;
    this.countryDaoProvider = binding63;
    this.notificationRepositoryProvider = binding8;
    this.notificationDaoProvider = binding10;
    this.notificationSettingsDaoProvider = binding52;
    this.notificationApiProvider = binding9;
    this.sponsorRepositoryProvider = binding54;
    this.sponsorApiProvider = binding55;
    this.sponsorDaoProvider = binding56;
    this.weatherRepositoryProvider = binding57;
    this.weatherApiProvider = binding58;
    this.weatherRetrofitProvider = binding59;
    this.weatherOkHttpClientProvider = binding60;
    this.weatherDaoProvider = binding61;
    this.contactRepositoryProvider = binding82;
    this.contactApiProvider = binding83;
    this.shortcutRepositoryProvider = binding50;
    this.shortcutDaoProvider = binding51;
    this.gpsPingRepositoryProvider = binding77;
    this.gpsSessionDaoProvider = binding65;
    this.gpsSessionApiProvider = binding68;
    this.gpsPingApiProvider = binding69;
    this.gpsRetrofitProvider = binding70;
    this.baliseTimingRepositoryProvider = binding71;
    this.baliseTimingApiProvider = binding72;
    this.gpsLiveTrackingSessionRepositoryProvider = binding64;
    this.gpsLiveTrackingApiProvider = binding67;
    this.authHolderProvider = binding75;
    this.authProvider = binding76;
    this.followerRemoteSourceProvider = binding34;
    this.followerDaoProvider = binding78;
    this.surveyRepositoryProvider = binding79;
    this.surveyDaoProvider = binding80;
    this.surveyApiProvider = binding81;
    this.timelineRepositoryProvider = binding79;
    this.timelineApiProvider = binding81;
    this.timelineDaoProvider = binding80;
    this.selfieRepositoryProvider = binding85;
    this.selfieApiProvider = binding86;
    this.profileRepositoryProvider = binding18;
    this.profileApiProvider = binding19;
    this.profileDaoProvider = binding20;
    this.preferencesStoreProvider = binding0;
    this.providesAnalyticsTrackerWrapperProvider = binding7;
    this.sharedDependencyProvider = binding7;
    this.providesBillingManagerProvider = binding3;
    this.linkBuilderProvider = binding4;
    this.userRepositoryProvider = binding71;
    this.eventFilterRepositoryProvider = binding48;
    this.livePassingRepositoryProvider = binding66;
  }

  /**
   * The holder argument is not kept. Every build returns a new ScopeHolder, each with its own
   * lazily created retained lifecycle.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ScopeHolder(self);
      }
    };
  }

  /**
   * The service argument is ignored. Every build returns a new ServiceHolder pointing back at this
   * component.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder() {
      @Override
      public ServiceComponentBuilder service(Service service) {
        return this;
      }

      @Override
      public ServiceComponent build() {
        return new ServiceHolder(self);
      }
    };
  }

  /**
   * Four fields come from provider fields. The ConfigBridge here is the same instance MainActivity
   * and the events overview fragment receive, because its provider is DoubleCheck-wrapped.
   */
  @Override
  public void injectEntryPoint(EventApplication application) {
    application.moshi = (Moshi) moshiProvider.get();
    application.configBridge = (ConfigBridge) configBridgeProvider.get();
    application.bugsnagOkHttpPlugin = (BugsnagOkHttpPlugin) bugsnagPluginProvider.get();
    application.purchaseHandler = (BillingManager) billingManagerProvider.get();
    // AppInitializer here is the imported initializer.AppInitializer, which the single-type import
    // puts ahead of any same-named class in this package. It is built with no arguments rather
    // than from a provider, so every call creates a new one.
    application.appInitializer = new AppInitializer();
  }
}
