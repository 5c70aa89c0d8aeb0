/*
 * Holds the inflated views of a participant's finish card so a holder can reach each one by field
 * instead of looking it up. It only stores references, and getRoot hands back the card's layout.
 */
package Ug

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.lzyzsd.circleprogress.DonutProgress
import nu.veldezo.event_core.components.EventProfileStateButton
import androidx.viewbinding.ViewBinding

/** The views of a participant's finish card */
class ParticipantItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val result: TextView,
    @JvmField val divider: View,
    @JvmField val detail: TextView,
    @JvmField val profileButton: EventProfileStateButton,
    @JvmField val avatar: ImageView,
    @JvmField val initials: TextView,
    @JvmField val progress: DonutProgress,
    @JvmField val time: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    /**
     * ParticipantFinishedViewHolder passes this root as the view it holds.
     */
    override fun getRoot(): View = root
}
