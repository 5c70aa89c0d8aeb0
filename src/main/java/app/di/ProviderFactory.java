/*
 * Maps an integer id to one object from a fixed table of 72 ids (0 to 71). get() switches on
 * providerId and builds a fresh instance for that id, resolving each constructor argument from
 * dependency providers at the moment of the call. Two sources feed the arguments. The component
 * field supplies most repositories directly. The holder supplies its handle value and, through its
 * own component field, the repositories and tracker that go into small helper objects such as
 * ScreenTracker, SenderWrapper, PassingTimeSync and LiveTrackingStarter. Providers are untyped, so
 * each result is cast to the parameter type where it is used; the constructor fills the three
 * final fields, after which get() may be called any number of times.
 */
package app.di;

import app.settings.sync.ProfileSettingsViewModel;

import analytics.AnalyticsTracker;

import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel;

import settings.AppearanceViewModel;

import app.article.ArticleViewModel;

import billing.BillingManager;

import app.map.MapState;

import app.util.ParticipantColors;

import app.compare.ComposeStateHolder;
import app.compare.CompareViewModel;

import config.ConfigBridge;

import nu.veldezo.event_core.feature.contact.ContactViewModel;

import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel;

import nu.veldezo.event_core.feature.country_list.CountryListViewModel;

import dagger.internal.Provider;

import app.elevation.AuthHolder;
import app.elevation.RaceElevationRepository;

import app.click.ParticipantDetailViewModel;

import editprofile.EditProfileViewModel;
import editprofile.ScreenTracker;

import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel;

import timeline.EventDetailViewModel;

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel;

import eventlist.EventListViewModel;

import savedevents.SavedEventsViewModel;

import events.list.EventsListViewModel;

import app.explore.ExploreViewModel;

import app.mireria.OverviewViewModel;

import app.settings.FeatureListViewModel;

import app.util6.FilterViewModel;

import nu.veldezo.event_core.feature.followers.FollowersViewModel;

import nu.veldezo.event_core.feature.following.FollowingViewModel;

import nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel;

import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;

import fullscreen.RaceReplayDetailViewModel;

import feature.circuitbreaker.CircuitBreakerViewModel;

import api.InAppPaymentsApi;


import app.main.MainViewModel;

import app.tracking.map.MapViewModeHolder;

import app.eventsearch.SearchViewModel;

import notification.ui.NotificationsViewModel;

import app.sport.flow.OnboardingAnonymousNameViewModel;

import app.compare3.CompareToMyFavouritesViewModel;

import app.event.ui.FindParticipantsViewModel;
import app.event.ui.ParticipantsViewModel;

import nu.veldezo.event_core.feature.qr.ScanQrViewModel;

import followpincode.PinCodeViewModel;

import com.squareup.moshi.Moshi;

import di.ProfileViewModel;

import app.plus.purchase.PurchaseViewModel;

import nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel;

import app.jalnorex.JalnoRexViewModel;

import nu.veldezo.event_core.feature.program.ProgramViewModel;

import ranking.RankingViewModel2;
import ranking.RankingViewModel;

import app.replay.ReplayViewModel;

import app.repository.ArticleRepository;
import app.repository.ContactRepository;
import app.repository.CountryRepository;
import app.repository.EventFilterRepository;
import app.repository.EventRepository;
import app.repository.FollowerRemoteSource;
import app.repository.GpsLiveTrackingSessionRepository;
import app.repository.GpsPingRepository;
import app.repository.LivePassingRepository;
import app.repository.NotificationRepository;
import app.repository.ParticipantRepository;
import app.repository.ProfileRepository;
import app.repository.RaceRepository;
import app.repository.RankingRepository;
import app.repository.SelfieRepository;
import app.repository.SettingsRepository;
import app.repository.ShortcutRepository;
import app.repository.SponsorRepository;
import app.repository.TimelineRepository;
import app.repository.TimetableRepository;
import app.repository.UserRepository;
import app.repository.WeatherRepository;

import app.onboarding.OnboardingRoleViewModel;

import app.routemap.RouteMapViewModel;


import selfie.SelfieViewModel;

import newsletter.ui.NewsletterViewModel;
import newsletter.ui.SenderWrapper;

import app.races.ui.RaceStatusSession;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel;
import app.profile.setup.ProfileRoleViewModel;
import app.profile.setup.ProfileSetupViewModel4;
import app.profile.setup.ProfileSetupLastPageViewModel;
import app.profile.setup.ProfileSetupStateViewModel;
import app.profile.setup.ProfileSetupViewModel;

import app.callbacks.ShareResultViewModel;

import app.shortcuts.ShortcutDetailViewModel;
import app.shortcuts.ShortcutViewModel;

import app.ui.SkipViewModel;

import sponsor.SponsorListViewModel;

import startnumber.StartNumberViewModel;

import app.timetable.ElevationViewModel;
import app.timetable.TimetableViewModel;

import app.tracking.map.ParticipantViewModel;
import app.tracking.map.TrackingViewModel;

import app.settings.units.UnitSettingsViewModel;

import app.requests.LiveTrackingStarter;
import app.requests.MessageViewHolderFactory;
import app.requests.PassingTimeSync;
import app.requests.StartupEventLoader;

import util.CacheValidator;

import weather.detail.WeatherDetailViewModel;

import app.weather.WeatherAlertViewModel;

// Builds the object bound to providerId, pulling its dependencies from the two components.
public final class ProviderFactory implements Provider {
    /**
     * Source of the repositories passed straight into constructors; most cases read it through the
     * local gcRef.
     */
    public final SingletonComponent component;
    /**
     * Supplies handle and, through its own component field, the dependencies of helper objects. It
     * is never dereferenced by the no-argument cases or by case 68.
     */
    public final AppInitializer holder;
    /**
     * Selects the branch in get(). Only 0 to 71 have a case, and the value is fixed at
     * construction, so one factory always builds the same class.
     */
    public final int providerId;

    /**
     * Stores the three values without any check. A null component or holder, or an id with no
     * case, only surfaces on the first get() of an id that needs it.
     */
    public ProviderFactory(SingletonComponent component, AppInitializer holder, int providerId) {
        this.component = component;
        this.holder = holder;
        this.providerId = providerId;
    }

    /**
     * Every case uses new, so two calls with the same id return two distinct objects. Their
     * dependencies are whatever the providers return on that call, shared or not as each provider
     * decides.
     */
    @Override
    public Object get() {
        // Both fields are final, so these locals always hold the same values as the fields; they
        // only shorten the case expressions.
        AppInitializer genComp = this.holder;
        SingletonComponent gcRef = this.component;
        
        // Switch expression with arrow cases: there is no fall-through, each id yields exactly one
        // expression, and an id without a case reaches default.
        return switch (providerId) {
            // handle comes from the holder and the repository from the component field, while the
            // ScreenTracker's tracker is fetched through holder.component. The integer given to
            // ScreenTracker is a fixed literal written per case, not derived from providerId: id 0
            // passes 13.
            case 0 -> new ArticleViewModel(genComp.handle, (ArticleRepository) gcRef.articleRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 13));
            // Needs only a tracker. Each get() for id 1 builds a new ScreenTracker with the
            // literal 14, so two calls yield two distinct trackers.
            case 1 -> new CircuitBreakerViewModel(new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 14));
            // Neither field is dereferenced, so this id works even when component or holder is
            // null. ParticipantColors is created fresh for each ComposeStateHolder.
            case 2 -> new ComposeStateHolder(new ParticipantColors());
            // The application argument is obtained by passing the component's
            // context.applicationContext through CacheValidator.getApplication. Cases 46, 65 and
            // 66 instead pass applicationContext as is.
            case 3 -> new CompareToMyFavouritesViewModel(genComp.handle, CacheValidator.getApplication(gcRef.context.applicationContext), (ParticipantRepository) gcRef.participantRepositoryProvider.get());
            case 4 -> new CompareViewModel(genComp.handle, (ProfileRepository) gcRef.profileRepositoryProvider.get(), (ParticipantRepository) gcRef.participantRepositoryProvider.get(), (RaceRepository) gcRef.raceRepositoryProvider.get());
            // Written with its package because ranking.RankingViewModel is imported under the same
            // simple name and is built in case 51. Without the qualifier, this line would
            // construct that other class.
            case 5 -> new app.search.RankingViewModel(genComp.handle, (ParticipantRepository) gcRef.participantRepositoryProvider.get(), (RankingRepository) gcRef.rankingRepositoryProvider.get());
            case 6 -> new ContactViewModel((ContactRepository) gcRef.contactRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 15));
            case 7 -> new CountryListViewModel((CountryRepository) gcRef.countryRepositoryProvider.get());
            case 8 -> new ElevationViewModel(genComp.handle, (RaceElevationRepository) gcRef.raceElevationRepositoryProvider.get(), (ParticipantRepository) gcRef.participantRepositoryProvider.get());
            // Built with no arguments, as are cases 31, 42, 54, 56, 58 and 67. No provider is
            // touched for these ids, so a failing dependency cannot affect them.
            case 9 -> new EmailValidationViewModel();
            // The qualified name is required because timeline.EventDetailViewModel is imported and
            // used by case 64; the two are different classes sharing a simple name.
            case 10 -> new nu.veldezo.event_core.feature.event_detail.EventDetailViewModel((EventRepository) gcRef.eventRepositoryProvider.get(), (ParticipantRepository) gcRef.participantRepositoryProvider.get(), (RaceRepository) gcRef.raceRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 18));
            case 11 -> new EventFilterViewModel((EventFilterRepository) gcRef.eventFilterRepositoryProvider.get());
            case 12 -> new EventListViewModel(genComp.handle, (EventRepository) gcRef.eventRepositoryProvider.get(), (EventFilterRepository) gcRef.eventFilterRepositoryProvider.get());
            // Takes the same two repositories as case 12 and adds a ScreenTracker with the literal
            // 20.
            case 13 -> new EventsListViewModel(genComp.handle, (EventRepository) gcRef.eventRepositoryProvider.get(), (EventFilterRepository) gcRef.eventFilterRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 20));
            case 14 -> new OverviewViewModel((EventRepository) gcRef.eventRepositoryProvider.get(), (ProfileRepository) gcRef.profileRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 22));
            // Seven repositories are each fetched by their own get() on the component field, in
            // argument order, before the tracker. Java evaluates arguments left to right, so a
            // provider that throws stops the chain before later providers are called.
            case 15 -> new ExploreViewModel((EventRepository) gcRef.eventRepositoryProvider.get(), (ContactRepository) gcRef.contactRepositoryProvider.get(), (RaceRepository) gcRef.raceRepositoryProvider.get(), (ShortcutRepository) gcRef.shortcutRepositoryProvider.get(), (NotificationRepository) gcRef.notificationRepositoryProvider.get(), (ProfileRepository) gcRef.profileRepositoryProvider.get(), (WeatherRepository) gcRef.weatherRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 25));
            case 16 -> new FindParticipantsViewModel((RaceRepository) gcRef.raceRepositoryProvider.get(), (ParticipantRepository) gcRef.participantRepositoryProvider.get(), (ProfileRepository) gcRef.profileRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 3));
            // This PinCodeViewModel is the imported followpincode class, built from the
            // participant repository alone. It is separate from SettingsPinCodeViewModel in case
            // 57.
            case 17 -> new PinCodeViewModel((ParticipantRepository) gcRef.participantRepositoryProvider.get());
            case 18 -> new FollowersViewModel((FollowerRemoteSource) gcRef.followerRemoteSourceProvider.get());
            case 19 -> new FollowingViewModel((ParticipantRepository) gcRef.participantRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 27));
            // The holder component's providers are called again for every helper. Per get(), the
            // participant repository provider runs 6 times: once on the component field, 3 for the
            // PassingTimeSync objects and 2 for the LiveTrackingStarter objects. The three
            // PassingTimeSync objects differ only in their last literal, 1, 2, then 0, and the two
            // LiveTrackingStarter objects in 1 then 0. Arguments are positional, so reordering
            // them changes which helper lands in which parameter.
            case 20 -> new ParticipantViewModel(
                (ParticipantRepository) gcRef.participantRepositoryProvider.get(),
                (RaceRepository) gcRef.raceRepositoryProvider.get(),
                (GpsLiveTrackingSessionRepository) gcRef.gpsLiveTrackingSessionRepositoryProvider.get(),
                new PassingTimeSync((LivePassingRepository) genComp.component.livePassingRepositoryProvider.get(), (GpsLiveTrackingSessionRepository) genComp.component.gpsLiveTrackingSessionRepositoryProvider.get(), (ParticipantRepository) genComp.component.participantRepositoryProvider.get(), (ProfileRepository) genComp.component.profileRepositoryProvider.get(), 1),
                new PassingTimeSync((LivePassingRepository) genComp.component.livePassingRepositoryProvider.get(), (GpsLiveTrackingSessionRepository) genComp.component.gpsLiveTrackingSessionRepositoryProvider.get(), (ParticipantRepository) genComp.component.participantRepositoryProvider.get(), (ProfileRepository) genComp.component.profileRepositoryProvider.get(), 2),
                new PassingTimeSync((LivePassingRepository) genComp.component.livePassingRepositoryProvider.get(), (GpsLiveTrackingSessionRepository) genComp.component.gpsLiveTrackingSessionRepositoryProvider.get(), (ParticipantRepository) genComp.component.participantRepositoryProvider.get(), (ProfileRepository) genComp.component.profileRepositoryProvider.get(), 0),
                new LiveTrackingStarter((GpsLiveTrackingSessionRepository) genComp.component.gpsLiveTrackingSessionRepositoryProvider.get(), (ParticipantRepository) genComp.component.participantRepositoryProvider.get(), 1),
                new LiveTrackingStarter((GpsLiveTrackingSessionRepository) genComp.component.gpsLiveTrackingSessionRepositoryProvider.get(), (ParticipantRepository) genComp.component.participantRepositoryProvider.get(), 0),
                new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 12));
            // Fifteen positional arguments. MessageViewHolderFactory takes its eight repositories
            // from holder.component, while the same repository types passed directly come from the
            // component field. The Moshi argument is whatever preferencesStoreProvider returns,
            // cast to Moshi, so a binding of another type throws ClassCastException here at get()
            // time rather than when this factory is created.
            case 21 -> new MainViewModel(
                CacheValidator.getApplication(gcRef.context.applicationContext),
                genComp.handle,
                (UserRepository) gcRef.userRepositoryProvider.get(),
                (ProfileRepository) gcRef.profileRepositoryProvider.get(),
                (ParticipantRepository) gcRef.participantRepositoryProvider.get(),
                (EventRepository) gcRef.eventRepositoryProvider.get(),
                (NotificationRepository) gcRef.notificationRepositoryProvider.get(),
                (SettingsRepository) gcRef.settingsRepositoryProvider.get(),
                (GpsLiveTrackingSessionRepository) gcRef.gpsLiveTrackingSessionRepositoryProvider.get(),
                (AuthHolder) gcRef.authHolderProvider.get(),
                (GpsPingRepository) gcRef.gpsPingRepositoryProvider.get(),
                new MessageViewHolderFactory(
                    (ProfileRepository) genComp.component.profileRepositoryProvider.get(),
                    (TimelineRepository) genComp.component.timelineRepositoryProvider.get(),
                    (RaceRepository) genComp.component.raceRepositoryProvider.get(),
                    (ParticipantRepository) genComp.component.participantRepositoryProvider.get(),
                    (RankingRepository) genComp.component.rankingRepositoryProvider.get(),
                    (NotificationRepository) genComp.component.notificationRepositoryProvider.get(),
                    (ContactRepository) genComp.component.contactRepositoryProvider.get(),
                    (SponsorRepository) genComp.component.sponsorRepositoryProvider.get()),
                new StartupEventLoader((EventRepository) genComp.component.eventRepositoryProvider.get(), (ConfigBridge) genComp.component.configBridgeProvider.get()),
                (Moshi) gcRef.preferencesStoreProvider.get(),
                new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 29));
            // SenderWrapper, not ScreenTracker, is used in cases 22, 23 and 59, each with its own
            // literal: 0 here, 2 in case 23 and 1 in case 59.
            case 22 -> new NewsletterViewModel(genComp.handle, (ProfileRepository) gcRef.profileRepositoryProvider.get(), new SenderWrapper((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 0));
            case 23 -> new NotificationsViewModel((NotificationRepository) gcRef.notificationRepositoryProvider.get(), new SenderWrapper((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 2));
            case 24 -> new OnboardingAnonymousNameViewModel(genComp.handle, (SettingsRepository) gcRef.settingsRepositoryProvider.get());
            case 25 -> new OnboardingCreateProfileViewModel((SettingsRepository) gcRef.settingsRepositoryProvider.get());
            case 26 -> new OnboardingRoleViewModel(new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 1));
            // InAppPaymentsApi is taken from linkBuilderProvider by cast, so that provider has to
            // yield an InAppPaymentsApi for this id to build. A new MapViewModeHolder is made per
            // call, so it is never shared with the one case 66 builds.
            case 27 -> new ParticipantDetailViewModel(
                genComp.handle,
                CacheValidator.getApplication(gcRef.context.applicationContext),
                (ProfileRepository) gcRef.profileRepositoryProvider.get(),
                (ParticipantRepository) gcRef.participantRepositoryProvider.get(),
                new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 2),
                (InAppPaymentsApi) gcRef.linkBuilderProvider.get(),
                (LivePassingRepository) gcRef.livePassingRepositoryProvider.get(),
                (RaceRepository) gcRef.raceRepositoryProvider.get(),
                (GpsPingRepository) gcRef.gpsPingRepositoryProvider.get(),
                new MapViewModeHolder());
            // Uses the same Moshi provider as cases 21 and 48 and fetches it anew on each call.
            case 28 -> new ProfileQrViewModel((Moshi) gcRef.preferencesStoreProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 17));
            // Among cases 29 to 35, case 31 takes no arguments, case 29 takes only the holder's
            // handle, and case 35 alone needs the settings repository but not handle.
            case 29 -> new ProfileSetupLastPageViewModel(genComp.handle);
            case 30 -> new ProfileSetupViewModel(genComp.handle, (ProfileRepository) gcRef.profileRepositoryProvider.get());
            case 31 -> new ProfileSetupStateViewModel();
            case 32 -> new ProfileSetupPrivacyViewModel(genComp.handle, (ProfileRepository) gcRef.profileRepositoryProvider.get());
            // The ScreenTracker literal 0 appears here and in cases 55 and 71, so a literal does
            // not identify a single case.
            case 33 -> new ProfileRoleViewModel(new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 0));
            case 34 -> new ProfileSetupShareProfileViewModel(genComp.handle, (ProfileRepository) gcRef.profileRepositoryProvider.get());
            case 35 -> new ProfileSetupViewModel4((ProfileRepository) gcRef.profileRepositoryProvider.get(), (SettingsRepository) gcRef.settingsRepositoryProvider.get());
            case 36 -> new StartNumberViewModel((ProfileRepository) gcRef.profileRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 19));
            case 37 -> new ProfileViewModel((ProfileRepository) gcRef.profileRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 16));
            case 38 -> new ProgramViewModel((RaceRepository) gcRef.raceRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 21));
            case 39 -> new JalnoRexViewModel(genComp.handle, (RaceRepository) gcRef.raceRepositoryProvider.get());
            case 40 -> new RaceFinishViewModel((ParticipantRepository) gcRef.participantRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 23));
            // Built from handle and the race repository only, with no tracker.
            case 41 -> new RaceStatusSession(genComp.handle, (RaceRepository) gcRef.raceRepositoryProvider.get());
            case 42 -> new RaceReplayDetailViewModel();
            // MapState and ParticipantColors are built with fixed arguments and belong
            // only to this instance.
            case 43 -> new ReplayViewModel(genComp.handle, (ParticipantRepository) gcRef.participantRepositoryProvider.get(), (LivePassingRepository) gcRef.livePassingRepositoryProvider.get(), (RaceRepository) gcRef.raceRepositoryProvider.get(), new MapState(), new ParticipantColors());
            // Takes the ranking repository and a tracker with the literal 26.
            case 44 -> new FilterViewModel((RankingRepository) gcRef.rankingRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 26));
            // Separate from both RankingViewModel classes in cases 5 and 51, and the only one of
            // the three that takes a tracker.
            case 45 -> new RankingViewModel2(genComp.handle, (RaceRepository) gcRef.raceRepositoryProvider.get(), (RankingRepository) gcRef.rankingRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 24));
            // Receives applicationContext directly, without CacheValidator.getApplication. Its
            // ScreenTracker literal 12 is shared with cases 20 and 66.
            case 46 -> new RouteMapViewModel(genComp.handle, gcRef.context.applicationContext, (ProfileRepository) gcRef.profileRepositoryProvider.get(), (ParticipantRepository) gcRef.participantRepositoryProvider.get(), (RaceRepository) gcRef.raceRepositoryProvider.get(), (WeatherRepository) gcRef.weatherRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 12));
            case 47 -> new SavedEventsViewModel((EventRepository) gcRef.eventRepositoryProvider.get());
            case 48 -> new ScanQrViewModel((ParticipantRepository) gcRef.participantRepositoryProvider.get(), (Moshi) gcRef.preferencesStoreProvider.get());
            case 49 -> new SearchViewModel((EventRepository) gcRef.eventRepositoryProvider.get());
            case 50 -> new ParticipantsViewModel((ParticipantRepository) gcRef.participantRepositoryProvider.get());
            // This is the imported ranking.RankingViewModel, distinct from the package-qualified
            // class in case 5. Its arguments come in ranking-then-race order.
            case 51 -> new RankingViewModel((RankingRepository) gcRef.rankingRepositoryProvider.get(), (RaceRepository) gcRef.raceRepositoryProvider.get());
            case 52 -> new SelfieActionViewModel((SelfieRepository) gcRef.selfieRepositoryProvider.get());
            case 53 -> new SelfieViewModel((SelfieRepository) gcRef.selfieRepositoryProvider.get(), (ParticipantRepository) gcRef.participantRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 28));
            case 54 -> new AppearanceViewModel();
            case 55 -> new EditProfileViewModel((ProfileRepository) gcRef.profileRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 0));
            case 56 -> new FeatureListViewModel();
            case 57 -> new SettingsPinCodeViewModel((ProfileRepository) gcRef.profileRepositoryProvider.get());
            case 58 -> new UnitSettingsViewModel();
            // The third SenderWrapper case, with the literal 1, next to the profile and settings
            // repositories from the component field.
            case 59 -> new ProfileSettingsViewModel((ProfileRepository) gcRef.profileRepositoryProvider.get(), (SettingsRepository) gcRef.settingsRepositoryProvider.get(), new SenderWrapper((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 1));
            // Seven arguments, all read from the component field or handle. No helper object is
            // built, so holder.component is not consulted for this id.
            case 60 -> new ShareResultViewModel(
                genComp.handle,
                CacheValidator.getApplication(gcRef.context.applicationContext),
                (ProfileRepository) gcRef.profileRepositoryProvider.get(),
                (ParticipantRepository) gcRef.participantRepositoryProvider.get(),
                (RaceRepository) gcRef.raceRepositoryProvider.get(),
                (EventRepository) gcRef.eventRepositoryProvider.get(),
                (TimelineRepository) gcRef.timelineRepositoryProvider.get());
            // Cases 61 and 62 share the shortcut repository provider but get separate
            // ScreenTrackers with the literals 5 and 4; only case 62 also receives handle.
            case 61 -> new ShortcutViewModel((ShortcutRepository) gcRef.shortcutRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 5));
            case 62 -> new ShortcutDetailViewModel(genComp.handle, (ShortcutRepository) gcRef.shortcutRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 4));
            case 63 -> new SponsorListViewModel((SponsorRepository) gcRef.sponsorRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 7));
            // Resolves to the imported timeline.EventDetailViewModel, not the qualified class of
            // case 10. ConfigBridge here comes from the component field, whereas
            // StartupEventLoader in case 21 takes it from holder.component.
            case 64 -> new EventDetailViewModel(
                genComp.handle,
                CacheValidator.getApplication(gcRef.context.applicationContext),
                (ConfigBridge) gcRef.configBridgeProvider.get(),
                (EventRepository) gcRef.eventRepositoryProvider.get(),
                (TimelineRepository) gcRef.timelineRepositoryProvider.get(),
                (ParticipantRepository) gcRef.participantRepositoryProvider.get(),
                (NotificationRepository) gcRef.notificationRepositoryProvider.get(),
                (ProfileRepository) gcRef.profileRepositoryProvider.get(),
                (SettingsRepository) gcRef.settingsRepositoryProvider.get(),
                new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 8));
            // Passes context.applicationContext unchanged, as cases 46 and 66 do.
            case 65 -> new TimetableViewModel(gcRef.context.applicationContext, (RaceRepository) gcRef.raceRepositoryProvider.get(), (TimetableRepository) gcRef.timetableRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 11));
            // Eleven arguments. A new MapViewModeHolder is created per call, separate from the one
            // in case 27, and the ScreenTracker literal 12 is shared with cases 20 and 46.
            case 66 -> new TrackingViewModel(genComp.handle, gcRef.context.applicationContext, (ProfileRepository) gcRef.profileRepositoryProvider.get(), (ParticipantRepository) gcRef.participantRepositoryProvider.get(), (RaceRepository) gcRef.raceRepositoryProvider.get(), (LivePassingRepository) gcRef.livePassingRepositoryProvider.get(), (WeatherRepository) gcRef.weatherRepositoryProvider.get(), new MapViewModeHolder(), (RaceElevationRepository) gcRef.raceElevationRepositoryProvider.get(), (GpsPingRepository) gcRef.gpsPingRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 12));
            case 67 -> new SkipViewModel();
            // The only case whose ScreenTracker takes its tracker from the component field rather
            // than holder.component. The holder is not dereferenced at all for this id.
            case 68 -> new PurchaseViewModel((BillingManager) gcRef.billingManagerProvider.get(), new ScreenTracker((AnalyticsTracker) gcRef.analyticsTrackerProvider.get(), 6));
            // Cases 69 and 70 both take handle and the weather repository; only case 70 also needs
            // the application from CacheValidator.getApplication.
            case 69 -> new WeatherAlertViewModel(genComp.handle, (WeatherRepository) gcRef.weatherRepositoryProvider.get());
            case 70 -> new WeatherDetailViewModel(genComp.handle, CacheValidator.getApplication(gcRef.context.applicationContext), (WeatherRepository) gcRef.weatherRepositoryProvider.get());
            // The highest valid id. ShopProductRepository is written with its package since it is
            // not imported, and it takes the same argument shape as case 55: the profile
            // repository plus a tracker with the literal 0.
            case 71 -> new editprofile.ShopProductRepository((ProfileRepository) gcRef.profileRepositoryProvider.get(), new ScreenTracker((AnalyticsTracker) genComp.component.analyticsTrackerProvider.get(), 0));
            // Reached only for an id outside 0 to 71. The id is carried in the error so the
            // unmatched value is visible. Adding a binding needs a new case here; otherwise the
            // first get() for it fails.
            default -> throw new AssertionError(providerId);
        };
    }
}
