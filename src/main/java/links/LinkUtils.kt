package links

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import timber.log.Timber

/** Opening links from the screens. */
object LinkUtils {
    /** Opens the link in a custom tab of the browser (or any app that views it); nothing when none can. */
    fun openLink(fragment: Fragment, url: String) {
        val context = fragment.context ?: return
        val uri = Uri.parse(url)
        try {
            CustomTabsIntent.Builder().build().launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                Timber.w(e, "No app opens %s", url)
            }
        }
    }
}
