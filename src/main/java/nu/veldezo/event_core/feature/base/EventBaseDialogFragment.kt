/*
 * Base for dialog fragments with a background-free theme, stretched to full width. The layout id
 * goes to DialogFragment, which uses it for the content view.
 */
package nu.veldezo.event_core.feature.base

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import nu.veldezo.event_core.R

abstract class EventBaseDialogFragment(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    final override fun getTheme(): Int = R.style.ThemeOverlay_Veldezo_DialogNoBackground

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // If the window is null, the safe call skips sizing; otherwise the width matches the
            // parent and the height wraps the content.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

}
