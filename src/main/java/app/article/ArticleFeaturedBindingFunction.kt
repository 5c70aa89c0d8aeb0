/*
 * Builds the featured article's view binding from an inflated root view, acting as a one-argument
 * function reference to the binding's bind method so it can serve as a Callback. Eight child views
 * are looked up in a fixed order, each only after the previous one was found. id is updated before
 * every lookup, so when a child is missing, the exception names exactly that child and no later
 * lookup is attempted.
 */
package app.article

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.Callback
import views.ViewFinder
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.ArticleFeaturedBinding

object ArticleFeaturedBindingFunction : FunctionReferenceImpl(1, ArticleFeaturedBinding::class.java, "bind", "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/ArticleFeaturedBinding;", 0), Callback {
    override final fun invoke(p0: Any): Any? {
        val view = p0 as View
        // Holds the id of the view being looked up, for the error message
        var id = 2131361858
        val button = ViewFinder.findChildViewById(2131361858, view) as EventButton?
        if (button != null) {
            id = 2131362054
            val firstText = ViewFinder.findChildViewById(2131362054, view) as TextView?
            if (firstText != null) {
                id = 2131362523
                // This text view is required but only checked; it is not kept in the binding.
                if (ViewFinder.findChildViewById(2131362523, view) as TextView? != null) {
                    id = 2131362706
                    val image = ViewFinder.findChildViewById(2131362706, view) as ImageView?
                    if (image != null) {
                        id = 2131363290
                        val secondButton = ViewFinder.findChildViewById(2131363290, view) as EventButton?
                        if (secondButton != null) {
                            id = 2131363439
                            val secondText = ViewFinder.findChildViewById(2131363439, view) as TextView?
                            if (secondText != null) {
                                id = 2131363533
                                val thirdText = ViewFinder.findChildViewById(2131363533, view) as TextView?
                                if (thirdText != null) {
                                    id = 2131363552
                                    val fourthText = ViewFinder.findChildViewById(2131363552, view) as TextView?
                                    if (fourthText != null) {
                                        // The arguments follow the lookup order, leaving out the
                                        // unkept text view. The root must be a ConstraintLayout,
                                        // or the cast throws ClassCastException.
                                        return ArticleFeaturedBinding(view as ConstraintLayout, button, firstText, image, secondButton, secondText,
                                                thirdText, fourthText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if the image is absent, id is the
        // value set just before the image lookup, and the two buttons' and texts' later lookups
        // never run.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
