/*
 * Assembles Moshi, an OkHttp client, Retrofit and an in-memory event database against a freshly
 * started StandInServer, for the repository tests. Construction runs in textual order: the server
 * starts, its URL goes into a system property and Koin starts. Moshi is built next, and global
 * configuration of ApiConfig, AppPreferences and Storage then uses it. The client, Retrofit and
 * the database come last. The property and Koin are process-wide, so every stack must be closed
 * before the next one is made.
 */
package app.repository

import adapter.CustomAdapterFactory
import api.ApiConfig
import androidx.room.Room
import app.network.HeaderInterceptor
import app.prefs.AppPreferences
import app.network.ServerOverride
import app.network.TokenAuthenticator
import app.network2.ApplicationIdInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import converter.MoshiConverters
import converter.ResponseConverterFactory
import data.db.JsonConverters
import factory.ModelAdapterFactory
import http.RequestInterceptor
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import modules.AppModules
import org.koin.android.ext.koin.androidContext
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import standin.StandInServer
import storage.Storage

/**
 * The app's REST stack as DependencyFactory puts it together (the Moshi of binding 0, the client of
 * binding 6 with its token authenticator, the Retrofit of binding 5, the event cache of binding 11,
 * here in memory), sent to a running stand-in server through the racehub.server setting; Koin
 * holds the app's modules (the sign-in stack).
 */
class StandInStack(seed: String? = null) {
    /**
     * A seed string, if given, is passed to the server; otherwise the no-argument server is used.
     * Either way it is started here, before init reads its url.
     */
    val server = (seed?.let { StandInServer(it) } ?: StandInServer()).start()

    init {
        // The property is process-wide, so a stack left open would point later tests at a stopped
        // server until close clears it.
        System.setProperty("racehub.server", server.url)
        // Koin refuses to start while another context is running, which is why close ends with
        // stopKoin.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules().modules)
        }
    }

    /**
     * Each enum adapter with withUnknownFallback maps an unrecognised JSON value to the given
     * constant, or to null for Icon. nullSafe lets a JSON null through as null, and Date values
     * are read and written as RFC 3339 text.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(CustomAdapterFactory()).add(LocalDateAdapter()).add(ZonedDateTimeAdapter()).add(DurationAdapter())
        .add(ModelAdapterFactory(0)).add(CountryAdapter()).add(OnboardingPartAdapter())
        .add(Icon::class.java, EnumJsonAdapter.create(Icon::class.java).withUnknownFallback(null).nullSafe())
        .add(Sport::class.java, EnumJsonAdapter.create(Sport::class.java).withUnknownFallback(Sport.UNKNOWN).nullSafe())
        .add(DynamicOverlayType::class.java, EnumJsonAdapter.create(DynamicOverlayType::class.java).withUnknownFallback(DynamicOverlayType.TRACX).nullSafe())
        .add(TimingLoopType::class.java, EnumJsonAdapter.create(TimingLoopType::class.java).withUnknownFallback(TimingLoopType.SPLIT).nullSafe())
        .add(PassingTriggerType::class.java, EnumJsonAdapter.create(PassingTriggerType::class.java).withUnknownFallback(PassingTriggerType.TIMELINE).nullSafe())
        .add(Feature::class.java, EnumJsonAdapter.create(Feature::class.java).withUnknownFallback(Feature.UNKNOWN).nullSafe())
        .add(RankingStatus::class.java, EnumJsonAdapter.create(RankingStatus::class.java).withUnknownFallback(RankingStatus.UNOFFICIAL).nullSafe())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()

    /**
     * This block must stay below the moshi property, because Kotlin runs property initialisers and
     * init blocks in textual order; moved above it, moshi would not yet be set.
     */
    init {
        // What the application sets up at its start: the Moshi of the sign-in API, the preferences
        // the request headers read.
        ApiConfig.moshi = moshi
        AppPreferences.configure(RuntimeEnvironment.getApplication(), moshi)
        Storage.init(RuntimeEnvironment.getApplication(), moshi)
    }

    /**
     * Interceptors run in the order added, so ServerOverride sees each request first. OkHttp calls
     * the authenticator when a response comes back 401.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ServerOverride).addInterceptor(HeaderInterceptor())
        .addInterceptor(ApplicationIdInterceptor()).addInterceptor(RequestInterceptor())
        .authenticator(TokenAuthenticator())
        .build()

    /**
     * Retrofit asks converter factories in the order added. ResponseConverterFactory therefore
     * gets the first chance at each type, and the plain MoshiConverters.create is reached only
     * when none before it applies.
     */
    val retrofit: Retrofit = Retrofit.Builder().client(client)
        .addConverterFactory(ResponseConverterFactory(0))
        .addConverterFactory(MoshiConverters(moshi, 0)).addConverterFactory(MoshiConverters(moshi, 2))
        .addConverterFactory(MoshiConverters.create(moshi))
        .baseUrl("https://api.racehub.example/v1/")
        .build()

    /**
     * An in-memory database keeps nothing once closed, so each stack starts with empty tables.
     */
    val db: EventDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java)
        .addTypeConverter(JsonConverters(moshi)).addTypeConverter(JsonAdapters(moshi))
        .build()

    /**
     * reified T lets callers write api<ProfileApi>() or leave the type to inference, as the
     * repository constructors do.
     */
    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    /**
     * Closes the database and stops the server, then clears the property and stops Koin, so the
     * next stack can set them again.
     */
    fun close() {
        db.close()
        server.stop()
        System.clearProperty("racehub.server")
        stopKoin()
    }
}
