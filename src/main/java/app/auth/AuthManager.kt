/*
 * Signs users in and out through an AuthRepository that is resolved lazily from the dependency
 * container. logout can first tell the server, using the stored token. It then clears the
 * repository's local data and both preference stores, whether the server call ran, failed or threw
 * an Exception. login passes the credentials straight to the repository.
 */
package app.auth

import android.support.v4.media.session.c_2
import app.auth2.AuthRepository
import org.koin.core.component.KoinComponent as DiComponent
import org.koin.core.Koin as DiContainer
import app.di.provider.QualifiedProvider
import org.koin.core.qualifier.StringQualifier as NamedQualifier
import app.storage.Local as TokenLoader
import app.registry.SharedRegistry
import app.helpers.SharedHelpers
import nu.veldezo.shared.data.network.Status

object AuthManager : DiComponent {
    /**
     * SYNCHRONIZED makes concurrent first reads create the repository only once. ServiceProvider
     * id 0 resolves AuthRepository, and because the type is Any?, every use casts it.
     */
    @JvmField
    val serviceLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 0))

    /**
     * Resolved through QualifiedProvider with the "sport_id" qualifier, guarded the same way as
     * serviceLazy.
     */
    @JvmField
    val sportIdKeyLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, QualifiedProvider(this, NamedQualifier("sport_id")))

    suspend fun logout(notifyServer: Boolean) {
        // With notifyServer false, or with no stored token, no network call is made and only local
        // clearing runs.
        if (notifyServer) {
            val token = TokenLoader.getToken()
            if (token != null) {
                try {
                    val resource = (serviceLazy.value as AuthRepository).logout(token.accessToken, token.refreshToken)
                    when (resource.status) {
                        Status.SUCCESS -> SharedRegistry.logger.info("#LOGOUT# - Successful")
                        // A null error message is concatenated as the text "null".
                        Status.ERROR -> SharedRegistry.logger.info("#LOGOUT#\n" + resource.error?.message)
                    }
                } catch (e: Exception) {
                    // Catching here keeps a network or repository failure from blocking local
                    // sign-out.
                    SharedRegistry.logger.error(e)
                }
            }
        }
        (serviceLazy.value as AuthRepository).clearLocalData()
        TokenLoader.defaultPreferences.edit().clear().apply()
        TokenLoader.shouldBackupPreferences.edit().clear().apply()
    }

    /**
     * Stores nothing itself and returns whatever unwrapResource produces from the repository's
     * resource.
     */
    suspend fun login(username: String, password: String) =
        SharedHelpers.unwrapResource((serviceLazy.value as AuthRepository).login(username, password))

    /**
     * The same c_2.t() container backs ServiceProvider's lookups.
     */
    override fun getKoin(): DiContainer = c_2.t()
}
