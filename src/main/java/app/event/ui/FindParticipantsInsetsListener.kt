/*
 * Acts as the participants screen's refresh callback, which asks the fragment's view model to
 * refresh, and as its window-insets listener, which copies the left, right and top insets onto the
 * content view's margins while leaving the bottom margin as it is.
 */
package app.event.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import app.refresh.RefreshCallback

class FindParticipantsInsetsListener(val fragment: FindParticipantsFragment) : RefreshCallback, OnApplyWindowInsetsListener {
    override fun onRefresh() = fragment.viewModel.refresh()
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 519 is the inset type mask whose insets become the content margins
        val typeInsets = insets.getInsets(519)
        val content = fragment.binding.content
        val layoutParams = (content.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = typeInsets.left
            rightMargin = typeInsets.right
            topMargin = typeInsets.top
        }
        // Assigning the params back makes the view lay out again with the new margins.
        content.layoutParams = layoutParams

        return insets
    }
}
