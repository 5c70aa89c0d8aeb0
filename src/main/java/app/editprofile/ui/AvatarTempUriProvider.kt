/*
 * Supplies one of two values through Provider.get: kind 0 navigates back and returns Unit, and any
 * other kind returns a content URI for a temporary avatar file in the activity's cache directory.
 */
package app.editprofile.ui

import androidx.core.content.FileProvider
import java.io.File
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import appcontext.AppContextHolder
import app.view.Provider

class AvatarTempUriProvider(
    val fragment: SettingsEditProfileFragment,
    val kind: Int
) : Provider<Any> {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val navigator = fragment.navigator
                navigator.navigateBack()
                return Unit
            }
            else -> {
                val cacheDir = fragment.requireActivity().cacheDir
                val file = File(cacheDir, "avatar_temp")
                val ctx = AppContextHolder.context
                // The authority is the package name plus ".fileprovider", for example
                // com.example.app.fileprovider, and it must match a provider that the app
                // declares.
                val authority = "${ctx.packageName}.fileprovider"
                return FileProvider.getUriForFile(ctx, authority, file)
            }
        }
    }
}
