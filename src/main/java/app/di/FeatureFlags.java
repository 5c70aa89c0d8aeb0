/*
 * Acts as the activity-level dependency component. ScopeHolder's activity builder creates it with
 * the application-wide SingletonComponent and the retained ScopeHolder. It answers Hilt's view
 * model lookups: viewModelNames lists the class names used as keys, buildFlagMap turns them into a
 * class-keyed map, and getHiltInternalFactoryFactory pairs that map with a builder that makes an
 * AppInitializer from a SavedStateHandle. It also creates AppComponent fragment components,
 * passing itself down so fragments reach the same factory logic, and it fills MainActivity's
 * fields from the singleton's providers. Nothing is cached: the map and every builder are made
 * anew on each call.
 */
package app.di;

import app.main.MainActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import app.viewmodel.SavedStateFactoryEntryPoint;
import collections.MapBuilder;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.components.ActivityComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.hilt.internal.GeneratedComponent;
import host.HostActivityInjector;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.squareup.moshi.Moshi;
import config.ConfigBridge;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import databridge.DataBridge;
import java.util.Map;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.splash.SplashActivity;

/**
 * A new instance is made on each build call of ScopeHolder's activity builder. That builder drops
 * the Activity it is given, so an instance is tied to an activity only through the injection calls
 * made on it.
 */
public final class FeatureFlags implements ActivityEntryPoint,
    SavedStateFactoryEntryPoint,
    ActivityComponent,
    GeneratedComponent,
    MainActivityInjector,
    HostActivityInjector,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
  /**
   * Lets the anonymous FragmentComponentBuilder hand this outer object to AppComponent. Inside
   * that anonymous class, this would name the builder instead.
   */
  public final FeatureFlags self = this;

  /**
   * The application-wide component. MainActivity's injected fields come from its providers, and it
   * is passed to every AppComponent and AppInitializer this class creates.
   */
  public final SingletonComponent component;

  /**
   * The activity-retained component that built this one, kept exactly as given.
   */
  public final ScopeHolder scopeHolder;

  public FeatureFlags(SingletonComponent component, ScopeHolder scopeHolder) {
    this.component = component;
    this.scopeHolder = scopeHolder;
  }

  /**
   * LazyClassKeyMap takes the String-keyed map and serves it as a Map keyed by Class, matching
   * entries by class name. None of the 72 named classes has to be loaded to build it. Each call
   * runs viewModelNames again and allocates a new 72-entry map.
   */
  public final Map<Class<?>, Boolean> buildFlagMap() {
    return LazyClassKeyMap.of(viewModelNames());
  }

  public static ImmutableMap<String, Boolean> viewModelNames() {
    // Guava throws IllegalArgumentException here only for a negative size. 72 is the number of put
    // calls below and is repeated on the next line, so change both together when a key is added or
    // removed.
    Preconditions.checkArgument(72 >= 0, "expectedSize");
    MapBuilder builder = new MapBuilder(72);
    // All entries share this one Boolean.TRUE value, so the key set is the only thing that tells
    // one view model from another in the result.
    Boolean enabled = Boolean.TRUE;
    // Keys are the view models' class names, in the order of ProviderFactory's ids; the map
    // resolves them lazily
    builder.put("app.article.ArticleViewModel", enabled);
    builder.put("feature.circuitbreaker.CircuitBreakerViewModel", enabled);
    builder.put("app.compare.ComposeStateHolder", enabled);
    builder.put("app.compare3.CompareToMyFavouritesViewModel", enabled);
    builder.put("app.compare.CompareViewModel", enabled);
    builder.put("app.search.RankingViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.contact.ContactViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.country_list.CountryListViewModel", enabled);
    builder.put("app.timetable.ElevationViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.event_detail.EventDetailViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel", enabled);
    builder.put("eventlist.EventListViewModel", enabled);
    builder.put("events.list.EventsListViewModel", enabled);
    builder.put("app.mireria.OverviewViewModel", enabled);
    builder.put("app.explore.ExploreViewModel", enabled);
    builder.put("app.event.ui.FindParticipantsViewModel", enabled);
    builder.put("followpincode.PinCodeViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.followers.FollowersViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.following.FollowingViewModel", enabled);
    builder.put("app.tracking.map.ParticipantViewModel", enabled);
    builder.put("app.main.MainViewModel", enabled);
    builder.put("newsletter.ui.NewsletterViewModel", enabled);
    builder.put("notification.ui.NotificationsViewModel", enabled);
    builder.put("app.sport.flow.OnboardingAnonymousNameViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel", enabled);
    builder.put("app.onboarding.OnboardingRoleViewModel", enabled);
    builder.put("app.click.ParticipantDetailViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel", enabled);
    builder.put("app.profile.setup.ProfileSetupLastPageViewModel", enabled);
    builder.put("app.profile.setup.ProfileSetupViewModel", enabled);
    builder.put("app.profile.setup.ProfileSetupStateViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel", enabled);
    builder.put("app.profile.setup.ProfileRoleViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileViewModel", enabled);
    builder.put("app.profile.setup.ProfileSetupViewModel4", enabled);
    builder.put("startnumber.StartNumberViewModel", enabled);
    builder.put("di.ProfileViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.program.ProgramViewModel", enabled);
    builder.put("app.jalnorex.JalnoRexViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel", enabled);
    builder.put("app.races.ui.RaceStatusSession", enabled);
    builder.put("fullscreen.RaceReplayDetailViewModel", enabled);
    builder.put("app.replay.ReplayViewModel", enabled);
    builder.put("app.util6.FilterViewModel", enabled);
    builder.put("ranking.RankingViewModel2", enabled);
    builder.put("app.routemap.RouteMapViewModel", enabled);
    builder.put("savedevents.SavedEventsViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.qr.ScanQrViewModel", enabled);
    builder.put("app.eventsearch.SearchViewModel", enabled);
    builder.put("app.event.ui.ParticipantsViewModel", enabled);
    builder.put("ranking.RankingViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel", enabled);
    builder.put("selfie.SelfieViewModel", enabled);
    builder.put("settings.AppearanceViewModel", enabled);
    builder.put("editprofile.EditProfileViewModel", enabled);
    builder.put("app.settings.FeatureListViewModel", enabled);
    builder.put("nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel", enabled);
    builder.put("app.settings.units.UnitSettingsViewModel", enabled);
    builder.put("app.settings.sync.ProfileSettingsViewModel", enabled);
    builder.put("app.callbacks.ShareResultViewModel", enabled);
    builder.put("app.shortcuts.ShortcutViewModel", enabled);
    builder.put("app.shortcuts.ShortcutDetailViewModel", enabled);
    builder.put("sponsor.SponsorListViewModel", enabled);
    builder.put("timeline.EventDetailViewModel", enabled);
    builder.put("app.timetable.TimetableViewModel", enabled);
    builder.put("app.tracking.map.TrackingViewModel", enabled);
    builder.put("app.ui.SkipViewModel", enabled);
    builder.put("app.plus.purchase.PurchaseViewModel", enabled);
    builder.put("app.weather.WeatherAlertViewModel", enabled);
    builder.put("weather.detail.WeatherDetailViewModel", enabled);
    builder.put("editprofile.ShopProductRepository", enabled);
    // ImmutableMap.copyOf keeps the builder's iteration order and returns a map whose mutators
    // throw UnsupportedOperationException, so no caller can add or remove a key after this point.
    return ImmutableMap.copyOf(builder.build());
  }

  /**
   * Returns a new but equal map on every call, because buildFlagMap rebuilds it from the names
   * each time.
   */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    return buildFlagMap();
  }

  /**
   * Each call returns a separate builder with its own handle slot, so a handle set for one view
   * model component never reaches another.
   */
  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilder() {
      // Stays null until savedStateHandle is called. build does not check it, so a build without
      // that call passes null to AppInitializer.
      private SavedStateHandle handle;

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        this.handle = savedStateHandle;
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // The lifecycle argument is not stored. Only the saved-state handle reaches the component
        // that build creates.
        return this;
      }

      @Override
      public ViewModelComponent build() {
        // Creates a new AppInitializer on every call from the singleton component and the captured
        // handle. Two builds on one builder give two components that share the same handle.
        return new AppInitializer(component, handle);
      }
    };
  }

  /**
   * Pairs a freshly built key map with a freshly built view model component builder. AppComponent
   * forwards its own request here, so activity and fragment view models go through this same
   * pairing.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(buildFlagMap(), getViewModelComponentBuilder());
  }

  /**
   * The fragment argument is ignored. Every build therefore yields an AppComponent with the same
   * content: the singleton component plus this activity component.
   */
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
      }

      @Override
      public FragmentComponent build() {
        // The second argument is this activity component. AppComponent later calls back into it
        // for the view model factory.
        return new AppComponent(component, self);
      }
    };
  }

  /**
   * Moshi and ConfigBridge come from the singleton's providers. The ConfigBridge provider is
   * wrapped in DoubleCheck there, so every MainActivity receives the same instance the application
   * does.
   */
  @Override
  public void injectMainActivity(MainActivity activity) {
    activity.moshi = (Moshi) component.moshiProvider.get();
    activity.configBridge = (ConfigBridge) component.configBridgeProvider.get();
    // Built directly rather than taken from a provider, so each injected MainActivity gets its own
    // DataBridge that no other object obtains through these components.
    activity.dataBridge = new DataBridge();
  }

  /**
   * This component injects no fields into the splash activity.
   */
  @Override
  public void injectSplashActivity(SplashActivity activity) {
  }
}
