package Lc

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.lzyzsd.circleprogress.DonutProgress
import nu.veldezo.event_core.components.EventProfileStateButton
import androidx.viewbinding.ViewBinding

/** The views of the strip's no-profile row: the profile state button and its progress ring */
class LoadingButtonBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val button: EventProfileStateButton,
    @JvmField val progress: DonutProgress,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
