/*
 * Produces one of three values for the image step of the profile setup, chosen by kind: 0 builds
 * the image-choice dialog, 1 returns a content URI for a temporary avatar file in the activity's
 * cache directory, and any other kind reads whether this page is the last one. Every call reads
 * the fragment when it runs, so the fragment must be attached, since requireContext and
 * requireActivity throw otherwise.
 */
package app.profile.setup

import android.net.Uri
import androidx.core.content.FileProvider
import appcontext.AppContextHolder as AppContext
import app.ui.compose.MessageDialog
import java.io.File
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class ImageSetupHelper(
    @JvmField val fragment: ProfileSetupImageFragment,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Builds the image selection dialog
                val context = fragment.requireContext()
                val builder = MessageDialog(context, 0)
                builder.setTitle(2132018129)
                builder.setMessage(2132018128)

                val listener = ProfileSetupImageDialogListener(fragment, 0)
                // The header action and the positive button use the same listener class, and kinds
                // 0 and 1 tell their handlers apart.
                builder.setHeader(context.getString(2132018503), listener)
                builder.setPositiveButton(2132017278, ProfileSetupImageDialogListener(fragment, 1))
                builder.setNegativeButton(2132017229)
                return builder.buildDialog()
            }
            1 -> {
                // Content URI of the temporary avatar file in the cache directory
                val cacheDir = fragment.requireActivity().cacheDir
                val file = File(cacheDir, "avatar_temp")
                val appContext = AppContext.context
                // The file need not exist yet because getUriForFile only maps it, but the call
                // throws if the cache path is not declared for this authority.
                val uri: Uri = FileProvider.getUriForFile(
                    appContext,
                    appContext.packageName + ".fileprovider",
                    file
                )
                return uri
            }
            else -> {
                val arguments = fragment.arguments
                // Missing arguments or a missing key both yield false.
                return arguments?.getBoolean("extra_is_last_page", false) ?: false
            }
        }
    }
}
