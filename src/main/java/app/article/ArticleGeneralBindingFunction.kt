/*
 * Builds the general article's view binding from an inflated root view, acting as a one-argument
 * function reference to the binding's bind method so it can serve as a Callback. Nine child views
 * are looked up in a fixed order, each only after the previous one was found. The lookup order
 * differs from the featured layout: the image comes before an extra checked text view, and one
 * more text view follows the second button. id is updated before every lookup, so a missing child
 * is the one named in the exception.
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
import nu.veldezo.event_core.databinding.ArticleGeneralBinding

object ArticleGeneralBindingFunction : FunctionReferenceImpl(1, ArticleGeneralBinding::class.java, "bind", "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/ArticleGeneralBinding;", 0), Callback {
    override final fun invoke(p0: Any): Any? {
        val view = p0 as View
        // Holds the id of the view being looked up, for the error message
        var id = 2131361858
        val button = ViewFinder.findChildViewById(2131361858, view) as EventButton?
        if (button != null) {
            id = 2131362054
            val firstText = ViewFinder.findChildViewById(2131362054, view) as TextView?
            if (firstText != null) {
                id = 2131362706
                val image = ViewFinder.findChildViewById(2131362706, view) as ImageView?
                if (image != null) {
                    id = 2131362717
                    // This text view must exist but is not kept in the binding, so the constructor
                    // below takes eight children rather than nine.
                    if (ViewFinder.findChildViewById(2131362717, view) as TextView? != null) {
                        id = 2131363290
                        val secondButton = ViewFinder.findChildViewById(2131363290, view) as EventButton?
                        if (secondButton != null) {
                            id = 2131363388
                            val secondText = ViewFinder.findChildViewById(2131363388, view) as TextView?
                            if (secondText != null) {
                                id = 2131363439
                                val thirdText = ViewFinder.findChildViewById(2131363439, view) as TextView?
                                if (thirdText != null) {
                                    id = 2131363533
                                    val fourthText = ViewFinder.findChildViewById(2131363533, view) as TextView?
                                    if (fourthText != null) {
                                        id = 2131363552
                                        val fifthText = ViewFinder.findChildViewById(2131363552, view) as TextView?
                                        if (fifthText != null) {
                                            // The arguments follow the lookup order, minus the
                                            // unkept text view. The root must be a
                                            // ConstraintLayout, or the cast throws
                                            // ClassCastException.
                                            return ArticleGeneralBinding(view as ConstraintLayout, button, firstText, image, secondButton,
                                                    secondText, thirdText, fourthText, fifthText)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if the fourth kept text view is
        // missing, the message names that view and the fifth one is never looked up.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
