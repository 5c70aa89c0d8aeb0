/*
 * Binds the root view of the FAQ article bottom sheet layout to its generated binding class. It
 * looks up each required child by resource id, in a fixed order, and stops at the first one that
 * is missing. It is a function object, so it can be passed wherever a (View) -> binding function
 * is expected.
 */
package app.faq

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentFaqArticleBottomSheetBinding

object FaqArticleBindingFactory : (View) -> FragmentFaqArticleBottomSheetBinding {
    /**
     * Will bind a view to a FragmentFaqArticleBottomSheetBinding.
     * @param view The rootView of your layout XML file.
     * @return A new FragmentFaqArticleBottomSheetBinding instance.
     */
    override fun invoke(view: View): FragmentFaqArticleBottomSheetBinding {
        // The id is reassigned before each lookup, so if the chain stops, it holds the id that
        // just failed; the error path below reads it to name that view.
        var id: Int
        id = R.id.content
        val content = ViewBindings.findChildViewById<TextView>(view, id)
        if (content != null) {
            id = R.id.content_extensive
            val contentExtensive = ViewBindings.findChildViewById<TextView>(view, id)
            if (contentExtensive != null) {
                id = R.id.content_extensive_container
                val contentExtensiveContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (contentExtensiveContainer != null) {
                    id = R.id.content_extensive_header
                    val contentExtensiveHeader = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (contentExtensiveHeader != null) {
                        id = R.id.contents
                        val contents = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (contents != null) {
                            id = R.id.progress
                            val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                            if (progress != null) {
                                // Reached only when all six lookups succeed. The root is cast to
                                // ScrollView, so any other root type throws ClassCastException
                                // instead of the NullPointerException below.
                                return FragmentFaqArticleBottomSheetBinding(view as ScrollView, contentExtensiveContainer, progress)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name, so the exception
        // names the missing view rather than a number.
        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
