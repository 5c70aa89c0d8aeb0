package app.auth

import account.AccountApi
import analytics.FirebaseAnalyticsTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import api.ApiConfig
import app.auth2.AuthRepository
import app.network.LocationApi
import app.prefs.AppPreferences
import app.storage.Local
import app.network.ServerOverride
import app.network.UserApi
import com.google.firebase.analytics.FirebaseAnalytics
import converter.MoshiConverters
import adapter.CustomAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import factory.ModelAdapterFactory
import java.util.Date
import json.MoshiProvider
import nl.quanoro.country_data.moshi.CountryAdapter
import data.UserDao
import nu.veldezo.sportid.data.model.User
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import standin.StandInServer

/** Sign-in through the registration view model and the account repository, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {
    private lateinit var server: StandInServer
    /**
     * Filled by the fake UserDao. JUnit makes a new instance per test, so each test starts with an
     * empty list.
     */
    private val stored = mutableListOf<User>()

    @Before
    fun start() {
        // start returns the running server, whose url and request log the tests read.
        server = StandInServer().start()
        System.setProperty("racehub.server", server.url)
        // The app's adapters for the account (dates as RFC 3339 text), as the application sets them at start
        ApiConfig.moshi = Moshi.Builder().add(CustomAdapterFactory()).add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(ModelAdapterFactory(0)).add(CountryAdapter()).build()
        storage.Storage.init(RuntimeEnvironment.getApplication(), MoshiProvider.moshi)
        // Runs after ApiConfig.moshi is replaced, so the preferences get the app's adapters.
        AppPreferences.configure(RuntimeEnvironment.getApplication(), ApiConfig.moshi)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("racehub.server")
    }

    /**
     * Form entries are added after email and password, so a form key of the same name wins.
     */
    private fun viewModel(email: String, password: String, form: Map<String, Any?> = emptyMap()): RegistrationViewModel {
        // The sign-in API as the app's Koin module builds it
        val retrofit = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(ServerOverride).addInterceptor { chain ->
                // The stored access token, as the app's header interceptor sends it
                val token = Local.getLocalAuthToken()?.accessToken
                // The token is looked up on every request, so calls made after a sign-in carry the
                // token that sign-in stored.
                chain.proceed(chain.request().newBuilder().apply { if (token != null) header("Authorization", "Bearer $token") }.build())
            }.build())
            .addConverterFactory(MoshiConverters(ApiConfig.moshi, 0))
            .addConverterFactory(MoshiConverters.create(ApiConfig.moshi))
            .baseUrl("https://id.racehub.example/")
            .build()
        val users = object : UserDao {
            override suspend fun insert(user: User) { stored += user }
            override suspend fun deleteAll() = stored.clear()
        }
        val tracker = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))
        val repository = AuthRepository(
            retrofit.create(AccountApi::class.java), retrofit.create(UserApi::class.java),
            retrofit.create(LocationApi::class.java), users, tracker,
        )
        return RegistrationViewModel(SavedStateHandle(mapOf("email" to email, "password" to password) + form), repository, tracker)
    }

    /**
     * Polls every 20 ms, idling the main looper each time, until a navigation event appears or ten
     * seconds pass. A timeout does not fail the test by itself; the assertions after it do.
     */
    private fun awaitNavigation(viewModel: RegistrationViewModel) {
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.navigationEvents.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aWrongPasswordIsRefusedAndNothingIsStored() {
        val viewModel = viewModel("runner@example.org", "wrong-password")
        viewModel.login()
        awaitNavigation(viewModel)
        assertEquals(R.string.error_invalid_credentials, viewModel.loginError.value)
        // A refused sign-in must leave the fake DAO and the token store untouched.
        assertEquals(emptyList<User>(), stored)
        assertNull(Local.getToken())
    }

    @Test
    fun theRightPasswordSignsInAndStoresTheAccount() {
        val viewModel = viewModel("runner@example.org", "secret123")
        viewModel.login()
        awaitNavigation(viewModel)
        assertNull(viewModel.loginError.value)
        assertEquals(listOf("Anna"), stored.map { it.firstName })
        assertNotNull(Local.getToken())
    }

    @Test
    fun aShortPasswordOrBadEmailIsNotSent() {
        // The email has no at sign and the password is short. Both errors are set synchronously,
        // so no waiting is needed, and no login request may reach the server.
        val viewModel = viewModel("runner(at)example.org", "abc  ")
        viewModel.login()
        assertEquals(R.string.error_validation_invalid_email, viewModel.emailError.value)
        assertEquals(R.string.error_validation_invalid_password, viewModel.passwordError.value)
        assertEquals(listOf<String>(), server.requests.filter { it.contains("auth/login") })
    }

    @Test
    fun registeringNeedsTheTermsAndANameAndThenStoresTheNewAccount() {
        val form = mapOf("first_name" to "Ben", "last_name" to "Kaya", "date_of_birth" to "1990-05-01", "country" to "nl")
        // Without a first name and without the terms flags, register must set both errors and send
        // nothing.
        val refused = viewModel("ben@example.org", "secret123", form - "first_name")
        refused.register()
        assertEquals(R.string.error_validation_empty_first_name, refused.firstNameError.value)
        assertEquals(R.string.error_validation_terms_not_accepted, refused.termsError.value)
        assertEquals(listOf<String>(), server.requests.filter { it.contains("auth/register") })

        val viewModel = viewModel("ben@example.org", "secret123", form + ("terms_conditions" to true) + ("age_permission" to true))
        // An observer is attached so country stays active while register runs.
        viewModel.country.observeForever { }
        viewModel.register()
        awaitNavigation(viewModel)
        assertNull(viewModel.registrationError.value)
        assertEquals(listOf("Ben"), stored.map { it.firstName })
        assertNotNull(Local.getToken())
    }

    @Test
    fun changingThePasswordNeedsTheCurrentOne() {
        val viewModel = viewModel("runner@example.org", "secret123")
        viewModel.login()
        awaitNavigation(viewModel)
        assertNull(viewModel.loginError.value)
        viewModel.setNewPassword("newsecret1")
        viewModel.setCurrentPassword("wrong-password")
        viewModel.changePassword()
        // The failure of the password change is reported through loginError, so the wait is on
        // that field rather than on navigation.
        awaitUntil { viewModel.loginError.value != null }
        assertEquals(R.string.error_invalid_credentials, viewModel.loginError.value)

        viewModel.setCurrentPassword("secret123")
        viewModel.changePassword()
        awaitUntil { viewModel.pendingNavigation.value != null }
        assertNull(viewModel.loginError.value)
        // A fresh view model signing in with the new password shows the server kept the change.
        val again = viewModel("runner@example.org", "newsecret1")
        again.login()
        awaitNavigation(again)
        assertNull(again.loginError.value)
    }

    /**
     * Same polling as awaitNavigation, for any condition.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
