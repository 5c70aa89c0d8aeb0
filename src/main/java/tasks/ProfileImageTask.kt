package tasks

import android.net.Uri
import app.profile.setup.ProfileSetupViewModel
import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Work the profile screens start in a view model's scope; [kind] says which. 8: send the cropped
 * picture at the uri as the new profile picture.
 */
class ProfileImageTask(
    private val target: Any,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> (target as ProfileSetupViewModel).uploadImage(AppContextHolder.appContext, argument as Uri)
            else -> throw IllegalArgumentException("ProfileImageTask kind $kind")
        }
    }
}
