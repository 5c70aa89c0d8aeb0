package app.async

import android.content.Context
import androidx.core.content.FileProvider
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel as SelfieViewModel

/**
 * Prepares a selfie for sharing (kind 12): copies the image at [imagePath] into the app's cache,
 * keeps its uri in the view model and asks for the share.
 */
class ShareSelfieTask(
    val viewModel: SelfieViewModel,
    val context: Context,
    val imagePath: String,
    val completion: Continuation<Any?>?,
    val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val source = File(imagePath)
        val dir = File(context.cacheDir, "shared").apply { mkdirs() }
        val copy = File(dir, source.name)
        source.copyTo(copy, overwrite = true)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", copy)
        viewModel.sharedUri = uri
        viewModel.shareEvent.postValue(uri)
        return Unit
    }
}
