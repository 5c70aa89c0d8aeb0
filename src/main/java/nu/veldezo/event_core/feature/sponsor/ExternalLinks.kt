package nu.veldezo.event_core.feature.sponsor

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the link in the browser; no link, nothing opens. */
fun String?.openExternalLinkInBrowser(context: Context) {
    val link = this ?: return
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
