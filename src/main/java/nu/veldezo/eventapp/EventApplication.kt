/*
 * Application subclass that owns the Hilt singleton component, injects its own fields, and then
 * sets up the process-wide services when the app starts. onCreate stores the context and calls
 * injectAndInitialize. That method injects once and then runs initializeApp. Only after that does
 * onCreate configure ImageService from the injected ConfigBridge. initializeApp starts Koin,
 * storage, JSON parsing, Firebase, Bugsnag, logging and trusted time. It then fills static
 * holders, creates notification channels, the backed-up device identifier, the theme and the
 * billing observer, and finally queues a startup task. Much of this writes static singletons that
 * later steps read, so the order of steps matters.
 */
package nu.veldezo.eventapp

import android.app.Application
import androidx.camera.core.c_2
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiConfig
import appcontext.AppContextHolder
import billing.BillingManager
import brand.BrandConfig
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.time.TrustedTime
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.squareup.moshi.Moshi
import config.ConfigBridge
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import app.di.SingletonComponent
import event.state.EventState
import executor.BackgroundExecutor
import app.util5.putPreference
import feature.FeatureConfig
import feature.FeatureOptions
import image.ImageService
import app.context.ContextHolder
import initializer.AppInitializer
import java.util.UUID
import javax.inject.Inject
import json.MoshiProvider
import modules.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import parser.JsonParser
import app.prefs.AppPreferences
import startup.StartupTask
import storage.Storage
import theme.ThemeHelper
import time.TimeProvider
import timber.log.Timber
import validation.Validator

/**
 * Implements GeneratedComponentManager so that generatedComponent can hand out the Hilt component;
 * injectAndInitialize casts the result to SingletonComponent.
 */
open class EventApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * These lateinit fields are filled by injectEntryPoint; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var configBridge: ConfigBridge

    @Inject
    lateinit var bugsnagOkHttpPlugin: BugsnagOkHttpPlugin

    @Inject
    lateinit var purchaseHandler: BillingManager

    @Inject
    lateinit var appInitializer: AppInitializer

    /**
     * Guards injection so it happens at most once per instance.
     */
    var initialized = false
    /**
     * The lambda builds the singleton component with this application as its context module; the
     * holder creates it when generatedComponent is first called.
     */
    val componentHolder = ApplicationComponentManager {
        DaggerEventApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    fun injectAndInitialize() {
        if (!initialized) {
            initialized = true
            ((this as GeneratedComponentManager<*>).generatedComponent() as SingletonComponent).injectEntryPoint(this@EventApplication)
        }
        // This call sits outside the guard, so every call to injectAndInitialize repeats the whole
        // setup in initializeApp.
        initializeApp()
    }

    override fun onCreate() {
        // Set before injection so that code run during injection or setup can already read the
        // context.
        ContextHolder.context = this
        // Inject Hilt dependencies first
        injectAndInitialize()

        // Initialize ImageService using injected ConfigBridge
        val appId = configBridge.applicationId
        val apiBaseUrl = configBridge.apiBaseUrl
        // If either value is null, ImageService is silently left unconfigured.
        if (appId != null && apiBaseUrl != null) {
            Validator.validate(appId, "applicationId")
            ImageService.applicationId = appId
            ImageService.apiBaseUrl = apiBaseUrl
            synchronized(ImageService::class.java) {
                ImageService.initialize(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentHolder.generatedComponent()

    @Suppress("LongMethod")
    fun initializeApp() {
        // The framework onCreate is invoked here rather than in onCreate, so it runs only after
        // the fields have been injected.
        super.onCreate()

        // Ensure config is initialized (ConfigBridge from Hilt)
        configBridge

        val appModules = AppModules()
        // Creates a standalone Koin application from AppModules, bound to this context, and keeps
        // it in a static field instead of starting a global Koin instance.
        c_2.f = koinApplication {
            androidContext(this@EventApplication)
            modules(appModules.modules)
        }

        // These use the Moshi from MoshiProvider, not the injected moshi field that ApiConfig and
        // AppPreferences receive further down.
        Storage.init(this, MoshiProvider.moshi)
        JsonParser.init(MoshiProvider.moshi)

        val firebaseOptions = FirebaseOptions.Builder()
            .setApplicationId(resources.getString(R.string.com_google_firebase_auth_api_key))
            .setApiKey(resources.getString(R.string.com_google_firebase_api_key))
            .setDatabaseUrl(resources.getString(R.string.com_google_firebase_crashlytics_mapping_file_id))
            .setGcmSenderId(resources.getString(R.string.com_google_firebase_project_number))
            .setStorageBucket(resources.getString(R.string.com_google_firebase_storage_emulator_host))
            .setProjectId(resources.getString(R.string.com_google_firebase_safe_browsing_api_key))
            .build()
        FirebaseApp.initializeApp(this, firebaseOptions)

        // Loads the Bugsnag config from the manifest and adjusts it inside run, where this is the
        // Configuration. Frames from the listed packages count as app code. The release stage is
        // fixed to production for every build.
        Configuration.load(this).run {
            projectPackages = setOf("nu.veldezo.eventapp", "nu.veldezo.event_core", "nu.veldezo.shared", "nu.veldezo.sportid", "nu.veldezo.location")
            enabledErrorTypes.ndkCrashes = false
            addPlugin(bugsnagOkHttpPlugin)
            releaseStage = "production"
            Bugsnag.start(this@EventApplication, this)
        }

        Timber.plant(Timber.DebugTree())

        // runCatching only catches exceptions thrown while creating the task or adding its
        // listeners. An asynchronous failure reaches the failure listener and is logged.
        // TimeProvider.client stays unset until the success callback runs on the main thread.
        runCatching {
            val trustedTimeTask = TrustedTime.createClient(this)
            trustedTimeTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { client ->
                TimeProvider.client = client
            }
            trustedTimeTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { exception ->
                Timber.w(exception)
            }
        }

        AppContextHolder.appContext = this
        ApiConfig.moshi = moshi

        FeatureConfig.configure(FeatureOptions(2))
        EventState.context = this
        EventState.appId = configBridge.appId
        AppPreferences.configure(this, moshi)
        // Falls back to "tracx" when appId is null; otherwise the appId's string form is used.
        BrandConfig.brandKey = configBridge.appId?.toString() ?: "tracx"

        // Three channels with fixed IDs and default importance are created. Below Android O the
        // compat call does nothing, and re-creating an existing channel only updates its name and
        // description.
        NotificationManagerCompat.from(this).apply {
            val generalChannel = NotificationChannelCompat.Builder("general", NotificationManagerCompat.IMPORTANCE_DEFAULT).apply {
                setName(getString(R.string.notification_channel_general_name))
                setDescription(getString(R.string.notification_channel_general_description))
            }.build()
            val liveTrackingChannel = NotificationChannelCompat.Builder("live_tracking", NotificationManagerCompat.IMPORTANCE_DEFAULT).apply {
                setName(getString(R.string.notification_channel_live_tracking_name))
                setDescription(getString(R.string.notification_channel_live_tracking_description))
            }.build()
            val gpsTrackingChannel = NotificationChannelCompat.Builder("gps_tracking", NotificationManagerCompat.IMPORTANCE_DEFAULT).apply {
                setName(getString(R.string.notification_channel_gps_tracking_name))
                setDescription(getString(R.string.notification_channel_gps_tracking_description))
            }.build()
            createNotificationChannelsCompat(listOf(generalChannel, liveTrackingChannel, gpsTrackingChannel))
        }

        if (!Storage.isBackupDisabled()) {
            // Create the device identifier once and keep it in the backed-up preferences
            if (Storage.shouldBackupPreferences.getString("unique_identifier", null) == null) {
                val uniqueIdentifier = UUID.randomUUID().toString()
                Storage.shouldBackupPreferences.edit {
                    putPreference("unique_identifier" to uniqueIdentifier)
                }
            }
            Timber.d("UUID: %s", Storage.shouldBackupPreferences.getString("unique_identifier", null))
        }

        ThemeHelper.applyTheme(AppPreferences.getAppearance().setting)

        // The billing manager now receives process lifecycle events for as long as the process
        // lives.
        ProcessLifecycleOwner.get().lifecycle.addObserver(purchaseHandler)

        // Queued last, so the background startup work sees all of the state set above.
        BackgroundExecutor.execute(StartupTask(0, this))
    }

}
