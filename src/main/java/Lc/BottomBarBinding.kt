package Lc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.lzyzsd.circleprogress.DonutProgress
import androidx.viewbinding.ViewBinding

/** The views of the own profile's row of the participant strip: avatar, initials, subtitle and progress ring */
class BottomBarBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val avatar: ImageView,
    @JvmField val name: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val progress: DonutProgress,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
