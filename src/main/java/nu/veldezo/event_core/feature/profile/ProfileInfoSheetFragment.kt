/*
 * Builds the explanation sheet in code: a vertical layout with a bold title and a body text, both
 * taken from string resources and padded evenly on every side.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nu.veldezo.event_core.R

/** A sheet that explains what a profile is for, opened from the anonymous profile's info icon. */
class ProfileInfoSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 24 dp to pixels for the padding. For example, a density of 2.0 gives 48 px on
        // each side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                setText(R.string.profile_info_title)
                // Keeps the view's current typeface and only makes it bold.
                setTypeface(typeface, android.graphics.Typeface.BOLD)
            })
            addView(TextView(context).apply { setText(R.string.profile_info_text) })
        }
    }
}
