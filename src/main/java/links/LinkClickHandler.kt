package links

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.TextView

/** Opens a tapped link in the app that handles it (the browser for web links). */
class LinkClickHandler(private val view: TextView) : (String) -> Boolean {
    override fun invoke(url: String): Boolean = try {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
