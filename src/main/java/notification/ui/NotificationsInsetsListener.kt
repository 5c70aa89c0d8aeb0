/*
 * Reloads notifications on a pull-to-refresh and pushes the content layout below the top system
 * inset.
 */
package notification.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.refresh.RefreshCallback
import nu.veldezo.event_core.feature.notifications.NotificationsFragment

class NotificationsInsetsListener(private val fragment: NotificationsFragment) : RefreshCallback,
    OnApplyWindowInsetsListener {
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top inset is used; the layout's other margins stay as they are.
        val insets = windowInsets.getInsets(519)
        fragment.binding.layout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
