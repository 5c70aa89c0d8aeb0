package app.repository

import api.BaliseTimingApi
import app.helpers.safeApiCall
import config.ConfigBridge
import remote.Resource

/** The app user's device registration: the push token, sent with the app it belongs to. */
class UserRepository(
    private val userApi: BaliseTimingApi,
    private val configBridge: ConfigBridge,
) {
    suspend fun registerPushToken(token: String): Resource<Unit> = safeApiCall {
        userApi.registerPushToken(mapOf("token" to token, "platform" to "android", "application_id" to configBridge.applicationId))
    }
}
