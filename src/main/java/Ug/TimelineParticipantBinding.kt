/*
 * Stores the views of one followed participant's row of the strip, so a holder can fill them in.
 * It binds no data itself.
 */
package Ug

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.lzyzsd.circleprogress.DonutProgress
import nu.veldezo.event_core.components.EventProfileStateButton
import androidx.viewbinding.ViewBinding

/** The views of a followed participant's row of the strip */
class TimelineParticipantBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val button: EventProfileStateButton,
    @JvmField val avatar: ImageView,
    @JvmField val name: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val progress: DonutProgress,
) : ViewBinding {
    /**
     * Returns the root layout as the row's view.
     */
    override fun getRoot(): View = root
}
