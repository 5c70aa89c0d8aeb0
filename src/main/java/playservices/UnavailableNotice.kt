package playservices

import android.view.ViewGroup
import android.widget.TextView
import nu.veldezo.event_core.R

/** Shown in place of a map that Google Play services could not make. */
object UnavailableNotice {
    fun show(container: ViewGroup) {
        container.removeAllViews()
        container.addView(TextView(container.context).apply { setText(R.string.map_unavailable) })
    }
}
