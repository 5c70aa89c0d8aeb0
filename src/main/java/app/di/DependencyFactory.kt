/*
 * Builds the app's shared objects by integer index: get() switches on providerIndex and returns
 * Moshi, OkHttp clients, three Retrofit instances, the Room EventDatabase and its DAOs, a Supabase
 * client and its plugins, and repositories. A binding never builds its dependencies; it asks the
 * component's providers. So requesting a repository pulls its API, which pulls a Retrofit, an
 * OkHttpClient and Moshi, and its DAOs, which pull the database. Most branches construct a new
 * object on every call, so any sharing comes from how the component wraps these providers.
 * Providers return Any and each dependency is cast where it is used, so a wrong cast throws
 * ClassCastException on resolution.
 */
package app.di

import analytics.FirebaseAnalyticsTracker
import adapter.CustomAdapterFactory
import androidx.room.Room
import api.ArticleApi
import api.BaliseTimingApi
import api.ContactApi
import api.EventApi
import api.InAppPaymentsApi
import api.FollowerApi
import api.NotificationApi
import api.ParticipantApi
import api.ProfileApi
import api.RaceApi
import api.RankingApi
import api.SelfieApi
import api.SettingsApi
import api.ShortcutApi
import api.SponsorApi
import api.TimelineApi
import api.TimetableApi
import api.WeatherInterceptor
import app.api.CountryApi
import billing.BillingManager
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import config.ConfigBridge
import converter.MoshiConverters
import converter.MoshiSerializer
import converter.ResponseConverterFactory
import data.db.JsonConverters
import dagger.hilt.android.internal.Contexts
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.data.database.EventDao
import app.data.database.FavouriteEventsCacheDao
import app.data.database.MireRiaDao
import app.data.query.ArticleCacheDao
import app.data.query.ContactInfoDao
import app.data.query.EventFilterDao
import app.data.query.EventSettingsDao
import app.data.query.GpsLiveTrackingSessionDao
import app.data.query.GpsPingDao
import app.data.query.LazyServiceHolder
import app.data.query.LivePassingDao
import app.data.query.MellaRelStatsHolder
import app.data.query.NotificationDao
import app.data.query.ParticipantDao
import app.data.query.PoiDao
import app.data.query.RaceDao
import app.data.query.RankingFilterDao
import app.data.query.RankingsCacheDao
import app.data.query.RankingsDao
import app.data.query.ReplayPassingDao
import app.data.query.ShortcutDaos
import app.data.query.ShortcutsDaos
import app.data.query.SponsorDaos
import app.data.query.TimelineDaos
import app.data.query.TimetableCacheDaos
import app.data.query.WeatherDao
import dao.AnonymousSettingsDao
import dao.ElevationDao
import dao.ProfileDao
import factory.ModelAdapterFactory
import http.RequestInterceptor
import app.network2.ApplicationIdInterceptor
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.logging.LogLevel
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.storage.Storage
import io.github.jan.supabase.storage.storage
import io.ktor.client.engine.okhttp.OkHttp
import app.network.FollowerSyncApi
import app.network.GpsTrackingApi
import app.network.HeaderInterceptor
import app.network.TokenAuthenticator
import app.network.ServerOverride
import app.remote.ForecastRemoteApi
import android.content.Context
import java.util.Date
import json.JsonAdapters
import nl.quanoro.country_data.moshi.CountryAdapter
import nu.veldezo.event_core.data.db.EventDatabase
import nu.veldezo.event_core.data.model.DynamicOverlayType
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.PassingTriggerType
import nu.veldezo.event_core.data.model.RankingStatus
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.data.moshi.DurationAdapter
import nu.veldezo.event_core.data.moshi.LocalDateAdapter
import nu.veldezo.event_core.data.moshi.OnboardingPartAdapter
import nu.veldezo.event_core.data.moshi.ZonedDateTimeAdapter
import nu.veldezo.event_core.global.Feature
import okhttp3.OkHttpClient
import app.elevation.AuthHolder
import app.elevation.RaceElevationRepository
import app.elevation.SupabaseJson
import app.repository.ArticleRepository
import app.repository.ContactRepository
import app.repository.CountryRepository
import app.repository.EventFilterRepository
import app.repository.EventRepository
import app.repository.FollowerRemoteSource
import app.repository.GpsLiveTrackingSessionRepository
import app.repository.GpsPingRepository
import app.repository.LivePassingRepository
import app.repository.NotificationRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.repository.RankingRepository
import app.repository.SelfieRepository
import app.repository.SettingsRepository
import app.repository.ShortcutRepository
import app.repository.SponsorRepository
import app.repository.TimelineRepository
import app.repository.TimetableRepository
import app.repository.UserRepository
import app.repository.WeatherRepository
import retrofit2.Retrofit
import app.editprofile.ui.AnalyticsTracker

/** Switching provider that creates each singleton binding by its index. */
class DependencyFactory(
    val component: SingletonComponent,
    val providerIndex: Int,
) : Provider<Any> {
    /**
     * Each instance serves the single binding chosen by providerIndex at construction, and
     * resolves that binding's dependencies recursively through the component. Any index outside 0
     * to 89 reaches the else branch and throws AssertionError carrying that index.
     */
    override fun get(): Any = when (providerIndex) {
        // Moshi consults adapters added here in the order they are added, ahead of its built-in
        // ones, so CustomAdapterFactory gets the first chance at every type. Each enum adapter
        // maps a JSON string the enum does not know to its fallback instead of throwing: an
        // unrecognised sport name decodes as Sport.UNKNOWN, an unknown timing loop type as
        // TimingLoopType.SPLIT, and an unknown icon as null. nullSafe() lets a JSON null decode to
        // null for these types, and Date values are read and written as RFC 3339 strings.
        0 -> Moshi.Builder()
            .add(CustomAdapterFactory())
            .add(LocalDateAdapter())
            .add(ZonedDateTimeAdapter())
            .add(DurationAdapter())
            .add(ModelAdapterFactory(0))
            .add(CountryAdapter())
            .add(OnboardingPartAdapter())
            .add(Icon::class.java, EnumJsonAdapter.create(Icon::class.java).withUnknownFallback(null).nullSafe())
            .add(Sport::class.java, EnumJsonAdapter.create(Sport::class.java).withUnknownFallback(Sport.UNKNOWN).nullSafe())
            .add(
                DynamicOverlayType::class.java,
                EnumJsonAdapter.create(DynamicOverlayType::class.java).withUnknownFallback(DynamicOverlayType.TRACX).nullSafe(),
            )
            .add(
                TimingLoopType::class.java,
                EnumJsonAdapter.create(TimingLoopType::class.java).withUnknownFallback(TimingLoopType.SPLIT).nullSafe(),
            )
            .add(
                PassingTriggerType::class.java,
                EnumJsonAdapter.create(PassingTriggerType::class.java).withUnknownFallback(PassingTriggerType.TIMELINE).nullSafe(),
            )
            .add(Feature::class.java, EnumJsonAdapter.create(Feature::class.java).withUnknownFallback(Feature.UNKNOWN).nullSafe())
            .add(
                RankingStatus::class.java,
                EnumJsonAdapter.create(RankingStatus::class.java).withUnknownFallback(RankingStatus.UNOFFICIAL).nullSafe(),
            )
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()

        // The ConfigBridge from this binding is requested at index 6 and passed to
        // UserRepository at index 71.
        1 -> ConfigBridge()

        // Set as the event listener of the main OkHttpClient, so it receives that client's call
        // events; the weather client and the Supabase engine do not attach it.
        2 -> BugsnagOkHttpPlugin()

        3 -> {
            val context = component.applicationContextModule.applicationContext
            // Resolving the payments API here pulls in the main Retrofit, its OkHttpClient and
            // Moshi the first time billing is requested.
            val inAppPaymentsApi = component.inAppPaymentsApiProvider.get() as InAppPaymentsApi
            // The Firebase tracker from index 7 is wrapped in AnalyticsTracker before it reaches
            // BillingManager. ProfileRepository at index 18 takes the Firebase tracker directly
            // instead.
            val analyticsTracker = component.analyticsTrackerProvider.get() as FirebaseAnalyticsTracker
            BillingManager(context, inAppPaymentsApi, AnalyticsTracker(analyticsTracker, 6))
        }

        // Most API interfaces come from the main Retrofit at index 5. Only ForecastRemoteApi at
        // index 58 and GpsTrackingApi at index 69 use other Retrofit instances, so moving an
        // interface between them changes its host, client and converters.
        4 -> (component.retrofitProvider.get() as Retrofit).create(InAppPaymentsApi::class.java)

        // Retrofit tries converter factories in the order they are added and uses the first that
        // returns a converter. ResponseConverterFactory therefore sees every type before the three
        // Moshi factories, and MoshiConverters.create, added last, handles whatever the earlier
        // ones decline. Relative endpoint paths resolve against the base URL: a path of events
        // becomes .../v1/events, while a path starting with a slash would drop the v1 segment.
        5 -> {
            val client = component.okHttpClientProvider.get() as OkHttpClient
            val moshi = component.moshiProvider.get() as Moshi
            Retrofit.Builder()
                .client(client)
                .addConverterFactory(ResponseConverterFactory(0))
                .addConverterFactory(MoshiConverters(moshi, 0))
                .addConverterFactory(MoshiConverters(moshi, 2))
                .addConverterFactory(MoshiConverters.create(moshi))
                .baseUrl("https://api.racehub.example/v1/")
                .build()
        }

        // Application interceptors run in the order they are added, each seeing the request as
        // changed by the ones before it: ServerOverride first, then HeaderInterceptor,
        // ApplicationIdInterceptor and RequestInterceptor. OkHttp consults TokenAuthenticator when
        // a response comes back 401. The main Retrofit and the GPS Retrofit are both built on the
        // client from okHttpClientProvider, so a change here affects both.
        6 -> {
            Contexts.getApplication(component.applicationContextModule.applicationContext)
            // The config bridge is resolved for this binding although the client does not use it.
            component.configBridgeProvider.get() as ConfigBridge
            val bugsnagPlugin = component.bugsnagPluginProvider.get() as BugsnagOkHttpPlugin
            OkHttpClient.Builder()
                .addInterceptor(ServerOverride)
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(ApplicationIdInterceptor())
                .addInterceptor(RequestInterceptor())
                .authenticator(TokenAuthenticator())
                .eventListener(bugsnagPlugin)
                .build()
        }

        // FirebaseAnalytics.getInstance is given the Application rather than the context the
        // module holds. The tracker is handed out through analyticsTrackerProvider to billing and
        // to ProfileRepository.
        7 -> FirebaseAnalyticsTracker(
            FirebaseAnalytics.getInstance(Contexts.getApplication(component.applicationContextModule.applicationContext)),
        )

        // Pairs the REST API with the local notifications cache.
        8 -> NotificationRepository(
            component.binding9.get() as NotificationApi,
            component.binding10.get() as NotificationDao,
        )

        // Like the other create() calls on the main Retrofit, this returns a proxy whose calls use
        // that Retrofit's base URL, OkHttpClient and converters.
        9 -> (component.retrofitProvider.get() as Retrofit).create(NotificationApi::class.java)

        // Each DAO binding asks the shared EventDatabase for one DAO. checkNotNullFromProvides
        // throws NullPointerException if the database returns null, so a missing DAO fails at
        // injection rather than at its first query.
        10 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.notificationDao())
        }

        // Room.databaseBuilder opens database_event.db for the application. The type converters
        // are passed as instances because their constructors take the shared Moshi. With
        // fallbackToDestructiveMigration, a schema version change that has no matching migration
        // drops and recreates the tables. Every cached row served by the DAOs below is then lost,
        // rather than the app crashing.
        11 -> {
            val application = Contexts.getApplication(component.applicationContextModule.applicationContext)
            val moshi = component.moshiProvider.get() as Moshi
            Room.databaseBuilder(application, EventDatabase::class.java, "database_event.db")
                .addTypeConverter(JsonConverters(moshi))
                .addTypeConverter(JsonAdapters(moshi))
                .fallbackToDestructiveMigration()
                .build()
        }

        // All four DAOs come from the same EventDatabase. participantDaoProvider and
        // gpsPingDaoProvider also feed other repositories below, so those repositories work on the
        // same stored participants and pings.
        12 -> ParticipantRepository(
            component.participantApiProvider.get() as ParticipantApi,
            component.participantDaoProvider.get() as ParticipantDao,
            component.livePassingDaoProvider.get() as LivePassingDao,
            component.mellaRelStatsHolderProvider.get() as MellaRelStatsHolder,
            component.gpsPingDaoProvider.get() as GpsPingDao,
        )

        13 -> (component.retrofitProvider.get() as Retrofit).create(ParticipantApi::class.java)

        14 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.participantDao())
        }

        15 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.livePassingDao())
        }

        16 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.mellaRelStatsHolder())
        }

        17 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.gpsPingDao())
        }

        // Besides its own API and DAO, this repository reads participants through the same
        // participantDaoProvider used by ParticipantRepository, RankingRepository and
        // LivePassingRepository.
        18 -> ProfileRepository(
            component.binding19.get() as ProfileApi,
            component.binding20.get() as ProfileDao,
            component.participantDaoProvider.get() as ParticipantDao,
            component.eventSettingsDaoProvider.get() as AnonymousSettingsDao,
            component.analyticsTrackerProvider.get() as FirebaseAnalyticsTracker,
        )

        19 -> (component.retrofitProvider.get() as Retrofit).create(ProfileApi::class.java)

        20 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.timetableDao())
        }

        21 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.eventSettingsDao())
        }

        // raceDaoProvider is also handed to RaceElevationRepository, so both repositories work on
        // the same stored races.
        22 -> RaceRepository(
            component.raceApiProvider.get() as RaceApi,
            component.raceDaoProvider.get() as RaceDao,
            component.poiDaoProvider.get() as PoiDao,
        )

        23 -> (component.retrofitProvider.get() as Retrofit).create(RaceApi::class.java)

        24 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.raceDao())
        }

        25 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.poiDao())
        }

        // RankingRepository takes one API and four DAOs. The three ranking-related DAOs come from
        // binding28 to binding30, each a lookup on the shared EventDatabase.
        26 -> RankingRepository(
            component.rankingApiProvider.get() as RankingApi,
            component.binding28.get() as RankingsDao,
            component.binding29.get() as RankingsCacheDao,
            component.binding30.get() as RankingFilterDao,
            component.participantDaoProvider.get() as ParticipantDao,
        )

        27 -> (component.retrofitProvider.get() as Retrofit).create(RankingApi::class.java)

        28 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.rankingsDao())
        }

        29 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.rankingDao())
        }

        30 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.articleDao())
        }

        31 -> ArticleRepository(
            component.articleApiProvider.get() as ArticleApi,
            component.articleDaoProvider.get() as ArticleCacheDao,
        )

        32 -> (component.retrofitProvider.get() as Retrofit).create(ArticleApi::class.java)

        33 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.surveyDao())
        }

        // This repository takes only the REST API. The Supabase-backed GPS pings are wired into
        // GpsPingRepository at index 77.
        34 -> FollowerRemoteSource(component.followerApiProvider.get() as FollowerApi)

        35 -> (component.retrofitProvider.get() as Retrofit).create(FollowerApi::class.java)

        // Mixes Supabase and Room: it receives the Supabase JSON wrapper, the client, its
        // Postgrest plugin and a Storage value, plus the elevation and race DAOs and a Context
        // from applicationContextProvider.
        36 -> RaceElevationRepository(
            component.supabaseJsonProvider.get() as SupabaseJson,
            component.supabaseClientProvider.get() as SupabaseClient,
            component.postgrestProvider.get() as Postgrest,
            component.realtimeProvider.get() as Storage,
            component.elevationDaoProvider.get() as ElevationDao,
            component.raceDaoProvider.get() as RaceDao,
            component.applicationContextProvider.get() as Context,
        )

        // SupabaseJson is built on the same Moshi as the REST clients, so it has the same enum
        // fallbacks and date adapters available.
        37 -> SupabaseJson(component.moshiProvider.get() as Moshi)

        // The plugins installed in this block are what the postgrest, storage and auth accessors
        // below read, so removing an install breaks the matching binding.
        38 -> {
            val moshi = component.moshiProvider.get() as Moshi
            // Postgrest, Auth, Storage, Functions and Realtime are installed; Supabase's requests go through
            // OkHttp with ServerOverride like the REST clients.
            createSupabaseClient("https://data.racehub.example", SUPABASE_KEY) {
                install(Postgrest)
                install(Auth)
                install(Storage)
                install(Functions)
                install(Realtime)
                // Supabase bodies are serialized with the shared Moshi through MoshiSerializer, so
                // they use the same adapters as Retrofit responses.
                defaultSerializer = MoshiSerializer(moshi, 3)
                // This engine adds only ServerOverride. The main client's header, application-id
                // and request interceptors, its TokenAuthenticator and its Bugsnag listener do not
                // apply to Supabase traffic.
                httpEngine = OkHttp.create { addInterceptor(ServerOverride) }
                defaultLogLevel = LogLevel.INFO
            }
        }

        // Returns the Postgrest plugin installed in the shared client rather than building a new
        // connection.
        39 -> (component.supabaseClientProvider.get() as SupabaseClient).postgrest

        // Returns the Storage plugin installed in the same client.
        40 -> (component.supabaseClientProvider.get() as SupabaseClient).storage

        41 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.sponsorDao())
        }

        // Unwraps to the Application and returns its applicationContext, so consumers of this
        // binding get an application-wide context.
        42 -> Contexts.getApplication(component.applicationContextModule.applicationContext).applicationContext

        // Like GpsPingRepository, EventRepository also takes Moshi, alongside the event API and
        // three event DAOs.
        43 -> EventRepository(
            component.eventApiProvider.get() as EventApi,
            component.eventDaoProvider.get() as EventDao,
            component.binding46.get() as MireRiaDao,
            component.binding47.get() as FavouriteEventsCacheDao,
            component.moshiProvider.get() as Moshi,
        )

        44 -> (component.retrofitProvider.get() as Retrofit).create(EventApi::class.java)

        45 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.eventDao())
        }

        46 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.eventsOverviewDao())
        }

        47 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.favouriteEventsDao())
        }

        // EventFilterRepository is built from a DAO alone, so no network API is wired into it
        // here.
        48 -> EventFilterRepository(component.binding49.get() as EventFilterDao)

        49 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.eventFilterDao())
        }

        // The two DAOs come before ShortcutApi, unlike most repositories here that take the API
        // first; TimelineRepository follows the same DAO-first order.
        50 -> ShortcutRepository(
            component.binding51.get() as ShortcutDaos,
            component.binding52.get() as ShortcutsDaos,
            component.binding53.get() as ShortcutApi,
        )

        51 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.listShortcutsCacheDao())
        }

        52 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.shortcutsDao())
        }

        53 -> (component.retrofitProvider.get() as Retrofit).create(ShortcutApi::class.java)

        54 -> SponsorRepository(
            component.sponsorApiProvider.get() as SponsorApi,
            component.sponsorDaoProvider.get() as SponsorDaos,
        )

        55 -> (component.retrofitProvider.get() as Retrofit).create(SponsorApi::class.java)

        56 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.sponsorCategoryDao())
        }

        // ForecastRemoteApi here comes from the weather Retrofit at index 59, not the main one.
        57 -> WeatherRepository(
            component.weatherApiProvider.get() as ForecastRemoteApi,
            component.weatherDaoProvider.get() as WeatherDao,
        )

        // Uses the weather Retrofit, so each ForecastRemoteApi path resolves under the weather
        // base URL and goes out on the weather client.
        58 -> (component.weatherRetrofitProvider.get() as Retrofit).create(ForecastRemoteApi::class.java)

        // The weather Retrofit registers only the plain Moshi converter, so
        // ResponseConverterFactory and the numbered MoshiConverters do not apply. The base URL
        // ends in the en segment, so an endpoint path forecast resolves to .../weather/en/forecast
        // and that language is fixed in every request path.
        59 -> {
            val client = component.weatherOkHttpClientProvider.get() as OkHttpClient
            val moshi = component.moshiProvider.get() as Moshi
            Retrofit.Builder()
                .client(client)
                .addConverterFactory(MoshiConverters.create(moshi))
                .baseUrl("https://weather.racehub.example/api/v1/weather/en/")
                .build()
        }

        // This client is separate from the main one. Only ServerOverride and then
        // WeatherInterceptor, built with the Application, run on weather requests, and there is no
        // authenticator or Bugsnag listener.
        60 -> {
            val application = Contexts.getApplication(component.applicationContextModule.applicationContext)
            OkHttpClient.Builder()
                .addInterceptor(ServerOverride)
                .addInterceptor(WeatherInterceptor(application))
                .build()
        }

        61 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.weatherDao())
        }

        // CountryRepository needs only the country API from the main Retrofit; no local DAO is
        // passed in.
        62 -> CountryRepository(component.binding63.get() as CountryApi)

        63 -> (component.retrofitProvider.get() as Retrofit).create(CountryApi::class.java)

        // GPS live tracking sessions are handled through one DAO; no API is passed in.
        64 -> GpsLiveTrackingSessionRepository(component.binding65.get() as GpsLiveTrackingSessionDao)

        65 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.gpsSessionDao())
        }

        // GPS tracking calls go out through GpsTrackingApi on the GPS Retrofit, while follower
        // syncs use FollowerSyncApi on the main Retrofit. The two calls can therefore reach
        // different hosts.
        66 -> LivePassingRepository(
            component.gpsPingDaoProvider.get() as GpsPingDao,
            component.participantDaoProvider.get() as ParticipantDao,
            component.binding67.get() as ReplayPassingDao,
            component.binding68.get() as FollowerSyncApi,
            component.binding69.get() as GpsTrackingApi,
        )

        67 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.participantPassingsDao())
        }

        // FollowerSyncApi goes through the main Retrofit and so picks up its interceptors,
        // authenticator and converters.
        68 -> (component.retrofitProvider.get() as Retrofit).create(FollowerSyncApi::class.java)

        // GpsTrackingApi is the only interface in this factory created from gpsRetrofitProvider.
        69 -> (component.gpsRetrofitProvider.get() as Retrofit).create(GpsTrackingApi::class.java)

        // The GPS Retrofit reuses the client from okHttpClientProvider, so its requests keep that
        // client's interceptors, token authenticator and Bugsnag listener, but it registers only
        // the plain Moshi converter. Its base URL is the host root, so an endpoint path resolves
        // directly under it.
        70 -> {
            val client = component.okHttpClientProvider.get() as OkHttpClient
            val moshi = component.moshiProvider.get() as Moshi
            Retrofit.Builder()
                .client(client)
                .addConverterFactory(MoshiConverters.create(moshi))
                .baseUrl("https://gps.racehub.example/")
                .build()
        }

        // Unlike the other repositories, this one also receives ConfigBridge (the app id).
        71 -> UserRepository(
            component.binding72.get() as BaliseTimingApi,
            component.configBridgeProvider.get() as ConfigBridge,
        )

        // BaliseTimingApi is created from the main Retrofit, like most interfaces here.
        72 -> (component.retrofitProvider.get() as Retrofit).create(BaliseTimingApi::class.java)

        // Takes EventSettingsDao, which is also given to ProfileRepository at index 18.
        73 -> SettingsRepository(
            component.binding74.get() as SettingsApi,
            component.eventSettingsDaoProvider.get() as EventSettingsDao,
        )

        74 -> (component.retrofitProvider.get() as Retrofit).create(SettingsApi::class.java)

        // AuthHolder wraps the Auth value obtained through authProvider, which depends on Auth
        // being installed in the Supabase client.
        75 -> AuthHolder(component.authProvider.get() as Auth)

        // The accessor throws IllegalStateException when Auth is not installed in the client.
        76 -> (component.supabaseClientProvider.get() as SupabaseClient).auth

        // Reads through the shared Supabase client from index 38 and the GPS ping and participant
        // DAOs.
        77 -> GpsPingRepository(
            component.moshiProvider.get() as Moshi,
            component.supabaseClientProvider.get() as SupabaseClient,
            component.binding78.get() as LazyServiceHolder,
            component.participantDaoProvider.get() as ParticipantDao,
        )

        78 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.gpsPingEntityDao())
        }

        // Both timeline dependencies are resolved through the component: a DAO from the shared
        // database and an API from the main Retrofit.
        79 -> TimelineRepository(
            component.binding80.get() as TimelineDaos,
            component.binding81.get() as TimelineApi,
        )

        80 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.resultDao())
        }

        81 -> (component.retrofitProvider.get() as Retrofit).create(TimelineApi::class.java)

        // ContactRepository pairs the contact API with a contact-info DAO from the shared
        // database, resolved through binding83 and binding84.
        82 -> ContactRepository(
            component.binding83.get() as ContactApi,
            component.binding84.get() as ContactInfoDao,
        )

        83 -> (component.retrofitProvider.get() as Retrofit).create(ContactApi::class.java)

        84 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.contactInfoDao())
        }

        // SelfieRepository gets only the selfie API; no local DAO is passed in.
        85 -> SelfieRepository(component.selfieApiProvider.get() as SelfieApi)

        86 -> (component.retrofitProvider.get() as Retrofit).create(SelfieApi::class.java)

        // TimetableRepository takes the timetable API and a cache DAO, both resolved through the
        // component.
        87 -> TimetableRepository(
            component.binding88.get() as TimetableApi,
            component.binding89.get() as TimetableCacheDaos,
        )

        88 -> (component.retrofitProvider.get() as Retrofit).create(TimetableApi::class.java)

        // The highest index with a branch; any larger providerIndex falls through to the else
        // branch and throws AssertionError.
        89 -> {
            val database = component.eventDatabaseProvider.get() as EventDatabase
            Preconditions.checkNotNullFromProvides(database.classificationDao())
        }

        else -> throw AssertionError(providerIndex)
    }
}

/** The Supabase project's public (anonymous) key; it only identifies the project. */
private const val SUPABASE_KEY = "public-anon-key"

