package nu.veldezo.event_core.feature.selfie_action

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the action picked in the selfie sheet: SHARE opens the system share sheet with the
 * selfie's picture, REMOVE deletes the picture stored on the device, NEW lets the sheet close so
 * a new selfie can be taken.
 */
fun SelfieActionViewModel.onActionSelected(action: SelfieAction) {
    when (action) {
        SelfieAction.SHARE -> {
            val uri = selfieUri ?: return
            val context = AppContextHolder.appContext
            val send = Intent(Intent.ACTION_SEND).apply {
                if (uri.scheme == "http" || uri.scheme == "https") {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, uri.toString())
                } else {
                    type = "image/jpeg"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            bibLiveData.value = action
        }
        SelfieAction.REMOVE -> {
            val uri = selfieUri ?: return
            viewModelScope.launch {
                mutableIsUploading.value = true
                val removed = withContext(Dispatchers.IO) { uri.localFile()?.let { !it.exists() || it.delete() } ?: false }
                mutableIsUploading.value = false
                if (removed) {
                    mutableSelfieUri.value = null
                    deleteSuccess.value = selfieId
                }
            }
        }
        SelfieAction.NEW -> bibLiveData.value = action
    }
}

/** The file a file: URI names; null for any other URI. */
private fun Uri.localFile(): File? = if (scheme == "file") path?.let(::File) else null

/**
 * Removes the sheet's selfie (the picture stored on the device) when the remove confirmation is
 * accepted: the answer is the removed selfie's id, null when nothing was removed.
 */
fun SelfieActionViewModel.removal(): app.countdown.CountdownSession.Repository =
    app.countdown.CountdownSession.Repository { id ->
        val removed = withContext(Dispatchers.IO) { selfieUri?.localFile()?.let { !it.exists() || it.delete() } ?: false }
        if (removed) {
            mutableSelfieUri.postValue(null)
            deleteSuccess.postValue(id)
        }
        if (removed) id else null
    }
