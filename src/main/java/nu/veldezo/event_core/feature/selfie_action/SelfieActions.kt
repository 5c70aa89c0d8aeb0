package nu.veldezo.event_core.feature.selfie_action

import android.content.Intent
import android.net.Uri

/**
 * The system share sheet for the selfie at [uri]: a web address is shared as its link, a picture
 * stored on the device as the picture.
 */
fun selfieShareIntent(uri: Uri): Intent {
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
    return Intent.createChooser(send, null)
}

/**
 * Removes the sheet's selfie on the server when the remove confirmation is accepted: the answer
 * is the server's.
 */
fun SelfieActionViewModel.removal(): app.countdown.CountdownSession.Repository =
    app.countdown.CountdownSession.Repository { id -> selfieRepository.selfieApi.deleteSelfie(id) }
