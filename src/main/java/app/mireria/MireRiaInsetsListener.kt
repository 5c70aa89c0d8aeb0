/*
 * Reloads the view model on pull-to-refresh, and on each insets pass pushes the search bar below
 * the top inset.
 */
package app.mireria

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.functional.RefreshCallback
import app.insets.InsetsListener
import app.insets.InsetsSnapshot
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

class MireRiaInsetsListener(val fragment: MireRiaFragment) :
    RefreshCallback,
    InsetsListener {

    override fun onRefresh() {
        fragment.viewModel.refresh()
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val systemBars = insets.impl.getInsets(519)

        fragment.binding12.search.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The top margin is the inset's top plus the default list spacing, for example 24 px +
            // 16 px = 40 px. The insets are returned unchanged for later handling.
            topMargin = systemBars.top + fragment.resources.getDimensionPixelSize(
                R.dimen.list_default_spacing
            )
        }

        return insets
    }
}
