package app.sync2

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.preference.PreferenceManager
import session.SessionHolder as ViewFinder
import entities.AppUserRecord
import app.network.Failure
import app.persistence.dao.AppUserConverters
import com.garnoro.close.api.facade.UserApiFacade
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Singleton so every caller shares one cachedAppUser and one lock.
 */
@Singleton
public class AppUserService @Inject constructor(
        private val context: Context,
        private val appUserDao: AppUserConverters,
        private val showService: ShowRepository,
        private val chatService: ChatRepository,
        private val eventTypeService: EventTypeTranslationSync,
        private val invitationService: InvitationService,
        imageService: ImageService,
        private val publisherService: PublisherSync,
        userService: ParticipantStatus,
        private val userApiFacade: UserApiFacade
) {

    var cachedAppUser : AppUserRecord? = null

    // Loads the app user once; on first use an empty one is stored and read back
    val appUser: AppUserRecord?
        get() = synchronized(this) {
            if (this.cachedAppUser == null) {
                this.cachedAppUser = appUserDao.getAppUser()
                if (this.cachedAppUser == null) {
                    val proposed = AppUserRecord()

                    appUserDao.insert(proposed)

                    // The record is read back rather than caching proposed, so the cache holds the
                    // row as the DAO returns it.
                    this.cachedAppUser = appUserDao.getAppUser()
                    saveApiToken(this.cachedAppUser)
                }
            }
            this.cachedAppUser
        }

    fun saveApiToken(current: AppUserRecord?) {
        // A null record or null token leaves the stored preference as it was, so a missing token
        // never erases an earlier one.
        if (null != current?.apiToken) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString("com.garvizo.close.APP_USER_API_TOKEN", current.apiToken)
            editor.apply()
        }
    }

    public fun updateAppUser(updatedAppUser: AppUserRecord, callback: (() -> Unit)?) {
        synchronized(this) {
            // The DAO write and cache assignment run later on Dispatchers.Default, under the same
            // lock, so they complete together.
            GlobalScope.launch(Dispatchers.Default) {
                synchronized(this@AppUserService) {
                    appUserDao.update(updatedAppUser)
                    // The cache is set after the DAO update, within the lock, so readers see the
                    // previous record until both are done.
                    cachedAppUser = updatedAppUser
                    saveApiToken(updatedAppUser)
                }
                callback?.invoke()
            }
        }

    }

    fun storeAppUser(updatedAppUser: AppUserRecord, context: Context) {
        synchronized(this) {
            GlobalScope.launch(Dispatchers.Default) {
                synchronized(this@AppUserService) {
                    appUserDao.update(updatedAppUser)
                    cachedAppUser = updatedAppUser
                }
                updateDeviceParameters(context, null, null)
            }
        }
    }

    /**
     * Device parameters represent details about the device that might change over time. In particular
     * if a user updates their OS or device name. Also the app version number will change when a
     * new release is published.
     */
    fun updateDeviceParameters(context: Context, callback: (() -> Unit)?, failureCallback: ((Failure) -> Unit)?) {
        // This does nothing until the cache has been filled, or while no device token is known.
        cachedAppUser?.let { current ->
            if (ViewFinder.deviceToken.isNotEmpty()) {
                val deviceNameArray = Settings.Global.getString(context.contentResolver, "device_name")

                // The build fields are joined with "; " and end in ";". The device name is
                // appended after a space only when that setting exists.
                val deviceInfo = "${Build.VERSION.RELEASE}; ${Build.DISPLAY}; ${Build.BRAND}; ${Build.MODEL};".let { s ->
                    deviceNameArray?.let { "$s ${deviceNameArray}" } ?: s
                }

                // recordChange gets the old value before the field is overwritten.
                current.recordChange(current.deviceInfo, deviceInfo)
                current.deviceInfo = deviceInfo

                current.recordChange(current.appVersion, "1.7.0 (10700)")
                current.appVersion = "1.7.0 (10700)"

                // Only a record flagged needsRegistration is saved and sent. Otherwise the new
                // values stay in the cached object only.
                if (current.needsRegistration) {
                    updateAppUser(current, null)
                    // The record returned by the server replaces the cached one through
                    // updateAppUser, which then runs callback.
                    userApiFacade.setDeviceParameters(current, { updated -> updateAppUser(updated, callback) }, { failure -> failureCallback?.invoke(failure) })
                }
            }
        }
    }

    public fun replaceAppUser(context: Context, updatedAppUser: AppUserRecord) {
        synchronized(this) {
            GlobalScope.launch(Dispatchers.Default) {
                // Unlike updateAppUser, this sets the cache before the DAO write.
                synchronized(this@AppUserService) {
                    cachedAppUser = updatedAppUser
                    appUserDao.update(updatedAppUser)
                    saveApiToken(updatedAppUser)
                }
                updateDeviceParameters(context, null, null)
            }
        }
    }

    /**
     * Saves the app user: with [SaveMode.DEFAULT] it is stored and, when its device parameters
     * changed, sent to the server as updateAppUser and updateDeviceParameters do.
     */
    fun save(appUser: AppUserRecord, mode: SaveMode) {
        when (mode) {
            SaveMode.DEFAULT -> updateAppUser(appUser) { updateDeviceParameters(context, null, null) }
        }
    }

    companion object {
        /** Stores the app user's changed location permission and sends it with the device parameters. */
        @JvmStatic
        fun updateLocationPermission(service: AppUserService, appUser: AppUserRecord, context: Context) {
            service.storeAppUser(appUser, context)
        }
    }
}

/** How AppUserService.save writes the app user: DEFAULT stores it and sends changed device parameters. */
enum class SaveMode {
    DEFAULT,
}
