/*
 * Builds the participant detail sheet's view binding from an already inflated root by looking up
 * each child by ID and casting it to its expected type. Lookups run in a fixed order, and the
 * first one that returns null throws a NullPointerException naming that resource, so no binding is
 * built from a partial layout. The binder is an object implementing (View) -> binding, so it can
 * be passed wherever such a function is expected. It keeps no state between calls.
 */
package app.click

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import views.ViewFinder
import com.github.lzyzsd.circleprogress.DonutProgress
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.components.FilledToggle
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBottomSheetBinding

/** Binds the participant detail layout, failing on the first required view that is missing. */
object ParticipantDetailBinder : (View) -> FragmentParticipantDetailBottomSheetBinding {

    /**
     * The root itself must be a FrameLayout, and each found view must have the class it is cast
     * to. A view with the right ID but another class throws ClassCastException rather than the
     * missing-view error.
     */
    override fun invoke(view: View): FragmentParticipantDetailBottomSheetBinding {
        val fragmentContainer = ViewFinder.find(2131362270, view) as FragmentContainerView?
            ?: throw missing(view, 2131362270)
        val composeView = ViewFinder.find(2131362411, view) as ComposeView?
            ?: throw missing(view, 2131362411)
        val profileStateButton = ViewFinder.find(2131362577, view) as EventProfileStateButton?
            ?: throw missing(view, 2131362577)
        val imageView = ViewFinder.find(2131362706, view) as ImageView?
            ?: throw missing(view, 2131362706)
        // Four views must exist but are not handed to the binding: this CardView, the ProgressBar,
        // the NestedScrollView and a second CardView.
        ViewFinder.find(2131362709, view) as CardView? ?: throw missing(view, 2131362709)
        val textView = ViewFinder.find(2131362752, view) as TextView?
            ?: throw missing(view, 2131362752)
        val secondFragmentContainer = ViewFinder.find(2131362814, view) as FragmentContainerView?
            ?: throw missing(view, 2131362814)
        val cardView = ViewFinder.find(2131362815, view) as CardView?
            ?: throw missing(view, 2131362815)
        ViewFinder.find(2131362818, view) as ProgressBar? ?: throw missing(view, 2131362818)
        val frameLayout = ViewFinder.find(2131362819, view) as FrameLayout?
            ?: throw missing(view, 2131362819)
        val secondTextView = ViewFinder.find(2131362900, view) as TextView?
            ?: throw missing(view, 2131362900)
        val donutProgress = ViewFinder.find(2131363004, view) as DonutProgress?
            ?: throw missing(view, 2131363004)
        val secondComposeView = ViewFinder.find(2131363006, view) as ComposeView?
            ?: throw missing(view, 2131363006)
        ViewFinder.find(2131363204, view) as NestedScrollView? ?: throw missing(view, 2131363204)
        val eventButton = ViewFinder.find(2131363290, view) as EventButton?
            ?: throw missing(view, 2131363290)
        val coordinatorLayout = ViewFinder.find(2131363350, view) as CoordinatorLayout?
            ?: throw missing(view, 2131363350)
        val thirdTextView = ViewFinder.find(2131363411, view) as TextView?
            ?: throw missing(view, 2131363411)
        ViewFinder.find(2131363412, view) as CardView? ?: throw missing(view, 2131363412)
        val secondEventButton = ViewFinder.find(2131363522, view) as EventButton?
            ?: throw missing(view, 2131363522)
        val filledToggle = ViewFinder.find(2131363574, view) as FilledToggle?
            ?: throw missing(view, 2131363574)
        val thirdComposeView = ViewFinder.find(2131363602, view) as ComposeView?
            ?: throw missing(view, 2131363602)
        // Arguments are positional, and several share a type: three TextViews, three ComposeViews,
        // two EventButtons and two FragmentContainerViews. Swapping two of the same type would
        // still compile, so the order must follow the binding constructor.
        return FragmentParticipantDetailBottomSheetBinding(
            view as FrameLayout,
            fragmentContainer,
            composeView,
            profileStateButton,
            imageView,
            textView,
            secondFragmentContainer,
            cardView,
            frameLayout,
            secondTextView,
            donutProgress,
            secondComposeView,
            eventButton,
            coordinatorLayout,
            thirdTextView,
            secondEventButton,
            filledToggle,
            thirdComposeView
        )
    }

    /**
     * getResourceName renders the ID in its package:type/name form, and itself throws
     * Resources.NotFoundException if the ID is unknown.
     */
    private fun missing(root: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
