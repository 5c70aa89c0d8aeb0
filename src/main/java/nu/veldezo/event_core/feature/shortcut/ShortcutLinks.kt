package nu.veldezo.event_core.feature.shortcut

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.AppHelpers
import event.state.EventState
import nu.veldezo.event_core.feature.main.MainActivity

/** The app link of a shortcut page: the prefix followed by the shortcut's id. */
const val shortcutUrlPrefix = nu.veldezo.event_core.data.model.ShortcutMetadata.URL_PREFIX

/** The app's own link host: such links open in the app, every other one in a browser tab. */
private const val APP_LINK_HOST = "app.racehub.example"

/**
 * Opens [url]: an app link (the app's host) goes to MainActivity, which routes it like a deep link;
 * any other address opens in a custom tab.
 */
fun Context.openInternalOrExternalUrl(url: String) {
    val uri = Uri.parse(url)
    if (uri.host == APP_LINK_HOST) {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_DEFAULT)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                data = uri
            },
        )
    } else {
        AppHelpers.openUrl(this, url)
    }
}

/** Fades the view in (alpha 0 to 1, made visible first) or out (alpha to 0, then gone). */
fun View.fadeVisible(visible: Boolean) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }
}

private const val FADE_DURATION_MS = 200L

/** The analytics name of a navigation destination: its id's resource entry name, or the number when it has none. */
fun Int.asEventName(): String =
    runCatching { EventState.context.resources.getResourceEntryName(this) }.getOrDefault(toString())

/** RecyclerView's addItemDecoration under the name the list screen calls it by. */
internal fun RecyclerView.h(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)
