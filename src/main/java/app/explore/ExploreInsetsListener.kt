/*
 * Acts as the explore screen's pull-to-refresh callback and its window-insets listener. A refresh
 * launches loadData in the view model's scope, and insets become margins on the content view.
 */
package app.explore

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import insets.OnApplyInsetsListener
import insets.WindowInsetsData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.explore.ExploreFragment
import refresh.RefreshCallback

class ExploreInsetsListener(
    val fragment: ExploreFragment
) : RefreshCallback, OnApplyInsetsListener {

    override fun onRefresh() {
        fragment.viewModel.run {
            // viewModelScope ties the load to the view model, so it is cancelled when the view
            // model is cleared, not when the fragment's view goes away.
            viewModelScope.launch {
                loadData()
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsData): WindowInsetsData {
        // Reads insets for the fixed mask 519. Only left, right and top become margins; the bottom
        // is not applied.
        val insets = windowInsets.impl.getInsets(519)

        val contentView = fragment.binding.contentView
        val layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = insets.left
        layoutParams.rightMargin = insets.right
        layoutParams.topMargin = insets.top
        // Reassigning layoutParams requests a new layout so the margins take effect. The insets
        // object is returned unconsumed.
        contentView.layoutParams = layoutParams

        return windowInsets
    }
}
