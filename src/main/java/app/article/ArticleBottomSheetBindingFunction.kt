/*
 * Builds the bottom sheet's view binding from an inflated root view, acting as a one-argument
 * function reference to the binding's bind method so it can be passed wherever a Callback is
 * expected. The required children are looked up one after another, and the first missing one stops
 * the work with an error naming that view's resource.
 */
package app.article

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import app.util.Callback
import views.ViewFinder
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.databinding.FragmentArticleBottomSheetBinding

object ArticleBottomSheetBindingFunction : FunctionReferenceImpl(1, FragmentArticleBottomSheetBinding::class.java, "bind", "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentArticleBottomSheetBinding;", 0), Callback {
    override final fun invoke(p0: Any): Any? {
        val view = p0 as View
        // Holds the id of the view being looked up, for the error message
        var id = 2131362268
        val layout = ViewFinder.findChildViewById(2131362268, view) as FrameLayout?
        if (layout != null) {
            id = 2131362270
            // The container must be present, but it is only checked and is not passed to the
            // binding.
            if (ViewFinder.findChildViewById(2131362270, view) as FragmentContainerView? != null) {
                id = 2131362795
                val bar = ViewFinder.findChildViewById(2131362795, view) as ProgressBar?
                if (bar != null) {
                    // The root cast throws ClassCastException if the root view is not a
                    // NestedScrollView.
                    return FragmentArticleBottomSheetBinding(view as NestedScrollView, layout, bar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
