/*
 * Builds a FragmentNewsletterBottomSheetBinding from an inflated view by looking up seven child
 * views by ID, casting each to its expected widget type and failing at the first one that is
 * absent. The lookups run in a fixed order, so only the first missing view is reported. After all
 * children are found, the root itself is cast to NestedScrollView, and six of the views are handed
 * to the binding constructor by position.
 */
package newsletter.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import views.ViewFinder
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.FragmentNewsletterBottomSheetBinding

class NewsletterBindingFunction : (View) -> FragmentNewsletterBottomSheetBinding {
    override fun invoke(view: View): FragmentNewsletterBottomSheetBinding {
        val id = 2131362268
        val root = view
        // The cast comes before the elvis, so a lookup that returns null falls through to the
        // throw, while a view of the wrong type throws ClassCastException instead.
        val contentLayout =
            ViewFinder.findChildViewById(
                id,
                root,
            ) as ConstraintLayout? ?: run {
                // getResourceName turns the numeric ID into its full resource name so the error is
                // readable; for an ID unknown to the resources it throws its own exception
                // instead.
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }
        val id2 = 2131362331
        var cardContent =
            ViewFinder.findChildViewById(
                id2,
                root,
            ) as ComposeView? ?: run {
                val name = root.resources.getResourceName(id2)
                throw NullPointerException("Missing required view with ID: $name")
            }
        val id3 = 2131362706
        // Required in the layout, but not kept in the binding
        ViewFinder.findChildViewById(
            id3,
            root,
        ) as ImageView? ?: run {
            val name = root.resources.getResourceName(id3)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val id4 = 2131362795
        var loader =
            ViewFinder.findChildViewById(
                id4,
                root,
            ) as ProgressBar? ?: run {
                val name = root.resources.getResourceName(id4)
                throw NullPointerException("Missing required view with ID: $name")
            }
        // The subtitle is the last required view, so it is reported only when every earlier lookup
        // succeeded.
        val id5 = 2131363334
        var signUpButton =
            ViewFinder.findChildViewById(
                id5,
                root,
            ) as EventButton? ?: run {
                val name = root.resources.getResourceName(id5)
                throw NullPointerException("Missing required view with ID: $name")
            }
        val id6 = 2131363339
        var skipButton =
            ViewFinder.findChildViewById(
                id6,
                root,
            ) as EventButton? ?: run {
                val name = root.resources.getResourceName(id6)
                throw NullPointerException("Missing required view with ID: $name")
            }
        val id7 = 2131363552
        val subtitle =
            ViewFinder.findChildViewById(
                id7,
                root,
            ) as TextView? ?: run {
                val name = root.resources.getResourceName(id7)
                throw NullPointerException("Missing required view with ID: $name")
            }
        // Checked only after every child lookup, so a missing child is reported before a root that
        // is not a NestedScrollView, which throws ClassCastException.
        val obj = (root as NestedScrollView)
        // The arguments are positional: the two EventButtons share a type, so swapping them would
        // still compile but wire the sign-up and skip buttons to each other's fields.
        return FragmentNewsletterBottomSheetBinding(
            obj,
            contentLayout,
            cardContent,
            loader,
            signUpButton,
            skipButton,
            subtitle,
        )
    }
}
