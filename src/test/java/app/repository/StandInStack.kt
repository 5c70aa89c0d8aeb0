package app.repository

import adapter.CustomAdapterFactory
import androidx.room.Room
import app.config.AppConfig
import app.network.HeaderInterceptor
import app.prefs.AppPreferences
import app.network.ServerOverride
import app.network2.ApplicationIdInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import converter.MoshiConverters
import converter.ResponseConverterFactory
import data.db.JsonConverters
import factory.ModelAdapterFactory
import http.RequestInterceptor
import json.JsonAdapters
import nl.quanoro.country_data.moshi.CountryAdapter
import nu.veldezo.event_core.data.db.EventDatabase
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.moshi.DurationAdapter
import nu.veldezo.event_core.data.moshi.LocalDateAdapter
import nu.veldezo.event_core.data.moshi.OnboardingPartAdapter
import nu.veldezo.event_core.data.moshi.ZonedDateTimeAdapter
import nu.veldezo.event_core.global.Feature
import okhttp3.OkHttpClient
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import standin.StandInServer
import storage.Storage

/**
 * The app's REST stack as DependencyFactory puts it together (the Moshi of binding 0, the client of
 * binding 6, the Retrofit of binding 5, the event cache of binding 11, here in memory), sent to a
 * running stand-in server through the racehub.server setting.
 */
class StandInStack(seed: String? = null) {
    val server = (seed?.let { StandInServer(it) } ?: StandInServer()).start()

    init {
        System.setProperty("racehub.server", server.url)
        startKoin { modules(module { single { AppConfig("RaceEvents", 1, "1.0.0") } }) }
    }

    val moshi: Moshi = Moshi.Builder()
        .add(CustomAdapterFactory()).add(LocalDateAdapter()).add(ZonedDateTimeAdapter()).add(DurationAdapter())
        .add(ModelAdapterFactory(0)).add(CountryAdapter()).add(OnboardingPartAdapter())
        .add(Sport::class.java, EnumJsonAdapter.create(Sport::class.java).withUnknownFallback(Sport.UNKNOWN).nullSafe())
        .add(Feature::class.java, EnumJsonAdapter.create(Feature::class.java).withUnknownFallback(Feature.UNKNOWN).nullSafe())
        .build()

    init {
        // What the application opens at its start: the preferences the request headers read.
        AppPreferences.configure(RuntimeEnvironment.getApplication(), moshi)
        Storage.init(RuntimeEnvironment.getApplication(), moshi)
    }

    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ServerOverride).addInterceptor(HeaderInterceptor())
        .addInterceptor(ApplicationIdInterceptor()).addInterceptor(RequestInterceptor())
        .build()

    val retrofit: Retrofit = Retrofit.Builder().client(client)
        .addConverterFactory(ResponseConverterFactory(0))
        .addConverterFactory(MoshiConverters(moshi, 0)).addConverterFactory(MoshiConverters(moshi, 2))
        .addConverterFactory(MoshiConverters.create(moshi))
        .baseUrl("https://api.racehub.example/v1/")
        .build()

    val db: EventDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java)
        .addTypeConverter(JsonConverters(moshi)).addTypeConverter(JsonAdapters(moshi))
        .build()

    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    fun close() {
        db.close()
        server.stop()
        System.clearProperty("racehub.server")
        stopKoin()
    }
}
