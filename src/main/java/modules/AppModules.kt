/*
 * Builds one Koin module. A Retrofit named "sport_id" sits on an OkHttp client with two
 * interceptors and Moshi converters, and three API interfaces are created from it on each request.
 * The Room database, its user DAO, the analytics tracker and AuthRepository are singles, made on
 * first request and then reused. The two view models get their arguments by type from these same
 * definitions.
 */
package modules

import account.AccountApi
import analytics.AnalyticsTracker
import analytics.FirebaseAnalyticsTracker
import androidx.room.Room
import api.ApiConfig
import app.auth.LoginCustomization
import app.auth.RegistrationViewModel
import app.auth.TextPair
import app.image.ImageUploadViewModel
import app.auth2.AuthRepository
import app.config.AppConfig
import app.network.HeaderInterceptor
import app.network.LocationApi
import app.network.ServerOverride
import app.network.UserApi
import app.prefs.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import config.ConfigBridge
import converter.MoshiConverters
import nu.veldezo.sportid.data.db.SportIdDatabase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The app's Koin modules: the sign-in account (its API on the sport-id host, its database and
 * repository), the values the API headers send, the analytics tracker and the default preferences.
 */
class AppModules {
    val modules: List<Module> = listOf(
        module {
            // Built once; the version code and name come from ConfigBridge.
            single {
                val config = ConfigBridge()
                AppConfig("RaceEvents", config.versionCode, config.versionName)
            }
            // Koin matches on qualifier and type, so the API factories below must ask for this
            // Retrofit by the same name.
            single(named("sport_id")) {
                // OkHttp runs application interceptors in the order they were added, so
                // ServerOverride sees each request before HeaderInterceptor.
                val client = OkHttpClient.Builder()
                    .addInterceptor(ServerOverride)
                    .addInterceptor(HeaderInterceptor())
                    .build()
                // Retrofit tries converter factories in the order they were added and uses the
                // first that handles a type, so the first Moshi factory takes precedence over the
                // second.
                Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(MoshiConverters(ApiConfig.moshi, 0))
                    .addConverterFactory(MoshiConverters.create(ApiConfig.moshi))
                    .baseUrl("https://id.racehub.example/")
                    .build()
            }
            // Each factory call makes a new API proxy from the shared Retrofit.
            factory { get<Retrofit>(named("sport_id")).create(UserApi::class.java) }
            factory { get<Retrofit>(named("sport_id")).create(AccountApi::class.java) }
            factory { get<Retrofit>(named("sport_id")).create(LocationApi::class.java) }
            single { Room.databaseBuilder(androidContext(), SportIdDatabase::class.java, "sport_id").build() }
            single { get<SportIdDatabase>().userDao() }
            // With bind, asking for AnalyticsTracker gives this same tracker instance.
            single { FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(androidContext())) } bind AnalyticsTracker::class
            // Each get() is resolved by the parameter's type; a missing definition fails only when
            // this single is first requested.
            single { AuthRepository(get(), get(), get(), get(), get()) }
            viewModel { RegistrationViewModel(get(), get(), get()) }
            viewModel { ImageUploadViewModel(get()) }
            factory { LoginCustomization(null, null) }
            factory { TextPair(null, null) }
            // The value of defaultPreferences is read once, on first request.
            single { AppPreferences.defaultPreferences }
        },
    )
}
