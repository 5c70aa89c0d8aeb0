package app.close.background

import android.content.Context
import android.net.Uri
import app.image.ImageUploadViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.shared.data.network.Status
import org.koin.core.context.GlobalContext

/**
 * Work a view model starts on its scope, by kind: 2 uploads the picked image ([data], a Uri) as the
 * account picture of the image view model ([owner]), shows loading meanwhile and then sends the
 * upload event, or the error event when the upload failed.
 */
class TaskContinuation(
    private val data: Any?,
    private val owner: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run() {
        when (kind) {
            2 -> {
                val viewModel = owner as ImageUploadViewModel
                val context = GlobalContext.get().get<Context>()
                viewModel.loading.value = true
                val bytes = context.contentResolver.openInputStream(data as Uri)?.use { it.readBytes() }
                val result = bytes?.let { viewModel.repository.uploadAvatar(it) }
                viewModel.loading.value = false
                if (result?.status == Status.SUCCESS) viewModel.uploadEventSource.emit(true) else viewModel.errorEventSource.emit(true)
            }
        }
    }
}
