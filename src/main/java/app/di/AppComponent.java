/*
 * Serves as the fragment-level dependency component. FeatureFlags' fragment builder makes a new
 * one for every build call and hands it the application-wide SingletonComponent and the
 * activity-level FeatureFlags that built it. It copies no providers. When it injects a fragment,
 * it reads the provider fields of the singleton it holds. The events overview search fragment
 * takes its config bridge from the singleton's DoubleCheck-wrapped provider, so that fragment,
 * MainActivity and the application share one ConfigBridge for each SingletonComponent. View model
 * creation is passed up to the activity component rather than rebuilt here, so a fragment and its
 * activity use the same key map and the same component builder.
 */
package app.di;

import about.AboutFragmentInjector;
import account.AccountFragmentInjector;
import alerts.AlertsFragmentInjector;
import app.article.ArticleDetailFragmentInjector;
import app.article.ArticleFragmentInjector;
import app.article.ArticleListFragmentInjector;
import app.click.RouteData;
import app.mireria.SearchState;
import app.explore.ShopProductRepository;
import app.listeners.RaceReplayFragmentComponent;
import app.plus.info.PlusLearnMoreComponent;
import app.plus.purchase.PlusSubscribeComponent;
import di.AnonymousProfileComponent;
import di.EventProfileComponent;
import di.GlobalProfileComponent;
import di.ProfileComponent;
import app.editprofile.ui.EditProfileMarker;
import app.profile.qr.ProfileQrBottomSheetEntryPoint;
import app.profile.setup.ProfileSetupCallback;
import app.profile.setup.ProfileSetupFragmentEntryPoint;
import app.profile.setup.ProfileSetupGpsFragmentEntryPoint;
import app.profile.setup.ProfileSetupImageCallbacks;
import app.profile.setup.ProfileSetupListener;
import app.profile.setup.ProfileSetupPageListener;
import app.profile.setup.ProfileSetupRoleFragmentEntryPoint;
import app.profile.setup.ProfileSetupSharedCallbacks;
import app.profile.setup.ProfileSetupStep;
import app.replay.ImageService;
import app.result.ResultFragmentInjector;
import app.callbacks.ResultMarker;
import app.selfie.LoginClient;
import app.timetable.ShowRepository;
import app.tracking.map.TrackingMapCallbacks;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;
import dagger.hilt.android.components.FragmentComponent;
import athletes.AthletesFragmentInjector;
import badges.BadgesFragmentInjector;
import bookmarks.BookmarksFragmentInjector;
import camera.CameraFragmentInjector;
import chat.ChatFragmentInjector;
import checkin.CheckInFragmentInjector;
import contacts.ContactsFragmentInjector;
import dashboard.DashboardFragmentInjector;
import devices.DevicesFragmentInjector;
import eventdetail.EventDetailFragmentInjector;
import favorites.FavoritesFragmentInjector;
import feed.FeedFragmentInjector;
import filters.FiltersFragmentInjector;
import gallery.GalleryFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import help.HelpFragmentInjector;
import highlights.HighlightsFragmentInjector;
import history.HistoryFragmentInjector;
import live.LiveFragmentInjector;
import live.LiveSheetInjector;
import map.MapFragmentInjector;
import media.MediaFragmentInjector;
import messages.MessagesFragmentInjector;
import news.NewsFragmentInjector;
import newsletter.ui.NewsletterFragmentInjector;
import notifications.NotificationsFragmentInjector;
import onboarding.OnboardingFragmentInjector;
import participants.ParticipantsFragmentInjector;
import permissions.PermissionsFragmentInjector;
import ranking.RankingDirections;
import ranking.RankingFragmentInjector;
import ranking.TrackingViewModel;
import rating.RatingFragmentInjector;
import records.RecordsFragmentInjector;
import registration.RegistrationFragmentInjector;
import reminders.RemindersFragmentInjector;
import reports.ReportsFragmentInjector;
import results.ResultsFragmentInjector;
import routes.RoutesFragmentInjector;
import scanner.ScannerFragmentInjector;
import sensors.SensorsFragmentInjector;
import settings.SettingsFragmentInjector;
import share.ShareFragmentInjector;
import shop.ShopFragmentInjector;
import splits.SplitsFragmentInjector;
import sponsors.SponsorsFragmentInjector;
import standings.StandingsFragmentInjector;
import stats.StatsFragmentInjector;
import stories.StoriesFragmentInjector;
import support.SupportFragmentInjector;
import teams.TeamsFragmentInjector;
import tickets.TicketsFragmentInjector;
import timeline.TimelineEntry;
import tips.TipsFragmentInjector;
import tours.ToursFragmentInjector;
import training.TrainingFragmentInjector;
import updates.UpdateDetailFragmentInjector;
import updates.UpdatesFragmentInjector;
import venues.VenuesFragmentInjector;
import video.VideoFragmentInjector;
import waypoints.WaypointsFragmentInjector;
import weather.WeatherFragmentInjector;
import welcome.WelcomeFragmentInjector;
import profilesetup.ProfileSetupShareProfileFragment_GeneratedInjector;
import profilesetup.ProfileSetupPrivacyFragment_GeneratedInjector;
import profilesetup.ProfileSetupNotificationsFragment_GeneratedInjector;
import profilesetup.ProfileSetupLiveTrackingFragment_GeneratedInjector;
import profilesetup.ProfileSetupImageFragment_GeneratedInjector;
import profileqr.ProfileQrBottomSheetFragment_GeneratedInjector;
import weatherforecast.WeatherForecastBottomSheet_GeneratedInjector;
import weatheralert.WeatherAlertDetailBottomSheet_GeneratedInjector;
import jalnorex.JalnoRexBottomSheetFragment_GeneratedInjector;
import articles.GeneralArticleComponent;
import articles.FeaturedArticleComponent;
import articles.ArticleBottomSheetComponent;
import faq.FaqArticleBottomSheetComponent;
import talvatix.AboutBottomSheetComponent;
import app.plus.purchase.TracxPlusSubscribeComponent;
import app.ui.TracxPlusLearnMoreComponent;
import app.compare4.CompareToTracxComponent;
import injection.RouteMapGeneratedInjector;

/**
 * Carries no data tied to a fragment. The builder that makes it discards the Fragment it is given,
 * and its only state is the four final fields set in the constructor. One instance could therefore
 * inject any fragment that one of its injector methods accepts. Interfaces cannot add instance
 * fields, so the long list of implemented injectors and markers changes none of that.
 */
public final class AppComponent implements FragmentEntryPoint,
    GeneratedComponent,
    OnboardingFragmentInjector,
    ArticleListFragmentInjector,
    ArticleDetailFragmentInjector,
    ArticleFragmentInjector,
    AboutFragmentInjector,
    AccountFragmentInjector,
    AlertsFragmentInjector,
    AthletesFragmentInjector,
    BadgesFragmentInjector,
    BookmarksFragmentInjector,
    CameraFragmentInjector,
    ChatFragmentInjector,
    CheckInFragmentInjector,
    SearchState,
    ContactsFragmentInjector,
    ShopProductRepository,
    DashboardFragmentInjector,
    DevicesFragmentInjector,
    EventDetailFragmentInjector,
    NewsletterFragmentInjector,
    FavoritesFragmentInjector,
    FeedFragmentInjector,
    FiltersFragmentInjector,
    GalleryFragmentInjector,
    RouteData,
    HelpFragmentInjector,
    HighlightsFragmentInjector,
    HistoryFragmentInjector,
    LiveFragmentInjector,
    LiveSheetInjector,
    MapFragmentInjector,
    MediaFragmentInjector,
    MessagesFragmentInjector,
    NewsFragmentInjector,
    NotificationsFragmentInjector,
    ParticipantsFragmentInjector,
    ImageService,
    RaceReplayFragmentComponent,
    PermissionsFragmentInjector,
    PlusSubscribeComponent,
    PlusLearnMoreComponent,
    AnonymousProfileComponent,
    EventProfileComponent,
    GlobalProfileComponent,
    ProfileComponent,
    ProfileQrBottomSheetEntryPoint,
    ProfileSetupFragmentEntryPoint,
    ProfileSetupGpsFragmentEntryPoint,
    ProfileSetupStep,
    ProfileSetupListener,
    ProfileSetupCallback,
    ProfileSetupPageListener,
    ProfileSetupRoleFragmentEntryPoint,
    ProfileSetupSharedCallbacks,
    ProfileSetupImageCallbacks,
    RatingFragmentInjector,
    RecordsFragmentInjector,
    RegistrationFragmentInjector,
    RemindersFragmentInjector,
    ReportsFragmentInjector,
    RankingFragmentInjector,
    TrackingViewModel,
    RankingDirections,
    ResultsFragmentInjector,
    RoutesFragmentInjector,
    ScannerFragmentInjector,
    LoginClient,
    SensorsFragmentInjector,
    SettingsFragmentInjector,
    ShareFragmentInjector,
    ShopFragmentInjector,
    EditProfileMarker,
    SplitsFragmentInjector,
    SponsorsFragmentInjector,
    StandingsFragmentInjector,
    StatsFragmentInjector,
    StoriesFragmentInjector,
    SupportFragmentInjector,
    TeamsFragmentInjector,
    TicketsFragmentInjector,
    TipsFragmentInjector,
    ToursFragmentInjector,
    TrainingFragmentInjector,
    ResultFragmentInjector,
    ResultMarker,
    UpdatesFragmentInjector,
    UpdateDetailFragmentInjector,
    VenuesFragmentInjector,
    VideoFragmentInjector,
    TimelineEntry,
    ShowRepository,
    TrackingMapCallbacks,
    WaypointsFragmentInjector,
    WeatherFragmentInjector,
    WelcomeFragmentInjector,
    ProfileSetupShareProfileFragment_GeneratedInjector,
    ProfileSetupPrivacyFragment_GeneratedInjector,
    ProfileSetupNotificationsFragment_GeneratedInjector,
    ProfileSetupLiveTrackingFragment_GeneratedInjector,
    ProfileSetupImageFragment_GeneratedInjector,
    ProfileQrBottomSheetFragment_GeneratedInjector,
    WeatherForecastBottomSheet_GeneratedInjector,
    WeatherAlertDetailBottomSheet_GeneratedInjector,
    JalnoRexBottomSheetFragment_GeneratedInjector,
    GeneralArticleComponent,
    FeaturedArticleComponent,
    ArticleBottomSheetComponent,
    FaqArticleBottomSheetComponent,
    AboutBottomSheetComponent,
    TracxPlusSubscribeComponent,
    TracxPlusLearnMoreComponent,
    CompareToTracxComponent,
    RouteMapGeneratedInjector,
    FragmentComponent {
  // The application-wide component received from FeatureFlags' fragment builder. It holds the
  // providers this component draws on when it injects.
  public final SingletonComponent parentComponent;

  // The same singleton component, under the names the fragment bases read it by.
  public final SingletonComponent singletonComponent;

  // A third name for the constructor's first argument. The field is final and set only in the
  // constructor, so it always refers to the same object as parentComponent and singletonComponent.
  public final SingletonComponent rootComponent;

  // The activity component that built this one, passed as FeatureFlags' self.
  // getHiltInternalFactoryFactory forwards to it. A null here would go unnoticed until the first
  // view model factory request, which would then throw NullPointerException.
  public final FeatureFlags component;

  // No argument is checked for null. Each of the three singleton fields is assigned from the
  // parameter rather than from another field, so the four assignments can be reordered without
  // changing any result.
  public AppComponent(SingletonComponent parentComponent, FeatureFlags component) {
    this.parentComponent = parentComponent;
    this.component = component;
    this.singletonComponent = parentComponent;
    this.rootComponent = parentComponent;
  }

  // The events overview's search screen takes the app's configuration from the singleton component.
  @Override
  public void injectMireRiaFragment(androidx.fragment.app.Fragment fragment) {
    ((nu.veldezo.event_core.feature.events_overview.MireRiaFragment) fragment).configBridge = (config.ConfigBridge) singletonComponent.configBridgeProvider.get();
  }

  // Rather than building a factory of its own, this component asks its activity component. That
  // component builds a fresh key map and a fresh ViewModelComponentBuilder on every call. A
  // fragment's view models are therefore keyed by the same class names as its activity's and are
  // built through the same AppInitializer path, and each call here repeats that work.
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return component.getHiltInternalFactoryFactory();
  }
}
