/*
 * Builds the ranking info bottom sheet's binding from its root by looking up each child view by
 * id. It throws a NullPointerException naming the id's resource as soon as one is absent. Some
 * views are looked up only to check that they exist and are not kept. Two children are wrapped in
 * their own image bindings, one through bind and one through bindVariant. The root itself must be
 * a NestedScrollView.
 */
package ranking

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import views.ViewFinder
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.FragmentRankingInfoBottomSheetBinding
import app.event.binding.FrameImageBinding

object RankingInfoBottomSheetBinder {
    fun bind(root: View): FragmentRankingInfoBottomSheetBinding {
        val firstImage: ImageView =
            ViewFinder.findChildView(2131362077, root) ?: root.missingView(2131362077)
        // Looked up only so that a layout lacking this view fails here; the result is not passed
        // to the binding.
        ViewFinder.findChildView<FrameLayout>(2131362150, root) ?: root.missingView(2131362150)
        val button: EventButton =
            ViewFinder.findChildView(2131362255, root) ?: root.missingView(2131362255)
        val container: ConstraintLayout =
            ViewFinder.findChildView(2131362268, root) ?: root.missingView(2131362268)
        ViewFinder.findChildView<TextView>(2131362331, root) ?: root.missingView(2131362331)
        ViewFinder.findChildView<ImageView>(2131362557, root) ?: root.missingView(2131362557)
        ViewFinder.findChildView<ImageView>(2131362566, root) ?: root.missingView(2131362566)
        val separator: View =
            ViewFinder.findChildView(2131362679, root) ?: root.missingView(2131362679)
        ViewFinder.findChildView<FrameLayout>(2131362693, root) ?: root.missingView(2131362693)
        ViewFinder.findChildView<FrameLayout>(2131362695, root) ?: root.missingView(2131362695)
        val secondImage: ImageView =
            ViewFinder.findChildView(2131362754, root) ?: root.missingView(2131362754)
        // Each row view must exist before its nested binding is built; the two rows use different
        // factory methods.
        val firstRow: FrameImageBinding = FrameImageBinding.bind(
            ViewFinder.findChildView<View>(2131362822, root)
                ?: root.missingView(2131362822)
        )
        val secondRow: FrameImageBinding = FrameImageBinding.bindVariant(
            ViewFinder.findChildView<View>(2131362823, root)
                ?: root.missingView(2131362823)
        )
        val thirdImage: ImageView =
            ViewFinder.findChildView(2131362982, root) ?: root.missingView(2131362982)
        ViewFinder.findChildView<TextView>(2131363552, root) ?: root.missingView(2131363552)
        val fourthImage: ImageView =
            ViewFinder.findChildView(2131363584, root) ?: root.missingView(2131363584)

        // The constructor arguments are positional, so their order has to match the binding
        // class's parameters. The root cast throws ClassCastException if the layout's root is
        // another view type.
        return FragmentRankingInfoBottomSheetBinding(
            root as NestedScrollView,
            firstImage,
            button,
            container,
            separator,
            secondImage,
            firstRow,
            secondRow,
            thirdImage,
            fourthImage
        )
    }

    private fun View.missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
}
