/*
 * Creates the sign-in account's objects on demand, resolving dependencies from the scope at call
 * time. The user API needs the Retrofit under qualifier sport_id, and the user store needs the
 * database.
 */
package definitions

import androidx.room.Room
import api.ApiConfig
import app.network.HeaderInterceptor
import app.network.ServerOverride
import app.network.UserApi
import converter.MoshiConverters
import nu.veldezo.sportid.data.db.SportIdDatabase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * The sign-in account's Koin definitions: 8 its user API (on the sport-id Retrofit), 9 that
 * Retrofit, 10 its database, 11 the database's user store.
 */
class DefinitionLambda(private val kind: Int, private val flags: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (kind) {
        // The qualifier picks the sport-id Retrofit rather than any unqualified one.
        8 -> scope.get<Retrofit>(named("sport_id")).create(UserApi::class.java)
        9 -> {
            // OkHttp runs application interceptors in the order added, so ServerOverride sees each
            // request before HeaderInterceptor.
            val client = OkHttpClient.Builder()
                .addInterceptor(ServerOverride)
                .addInterceptor(HeaderInterceptor())
                .build()
            // Retrofit tries converter factories in order, so the first Moshi converter gets the
            // first chance at each type.
            Retrofit.Builder()
                .client(client)
                .addConverterFactory(MoshiConverters(ApiConfig.moshi, 0))
                .addConverterFactory(MoshiConverters.create(ApiConfig.moshi))
                .baseUrl("https://id.racehub.example/")
                .build()
        }
        // The database file is named sport_id in the app's storage.
        10 -> Room.databaseBuilder(scope.androidContext(), SportIdDatabase::class.java, "sport_id").build()
        else -> scope.get<SportIdDatabase>().userDao()
    }
}
