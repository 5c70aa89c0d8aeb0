/*
 * Builds the GPS profile-setup view binding from an already inflated root view. Each required
 * child is looked up by id in a fixed order, and the first missing one aborts with a
 * NullPointerException naming that id's resource. The found children and the root, cast to
 * ScrollView, go to the binding constructor in its parameter order.
 */
package app.profile.setup

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.Function1 as Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding
import views.ViewFinder

/**
 * As a one-argument function reference to the binding's bind method, the object can be passed
 * wherever a View-to-binding function is expected.
 */
object ProfileSetupGpsBindingFactory : FunctionReferenceImpl(
    1,
    FragmentProfileSetupGpsBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentProfileSetupGpsBinding;",
    0
), Callback<Any?, Any?> {

    override fun invoke(o: Any?): Any {
        val view = o as View
        val viewById = ViewFinder.findView(2131362270, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362270))
        val button1 = ViewFinder.findView(2131362426, view) as EventButton? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362426))
        val textView1 = ViewFinder.findView(2131362625, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362625))
        val textView2 = ViewFinder.findView(2131362634, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362634))
        val imageView1 = ViewFinder.findView(2131363335, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363335))
        val imageView2 = ViewFinder.findView(2131363336, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363336))
        val button2 = ViewFinder.findView(2131363339, view) as EventButton? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363339))
        // This view must exist, but it is only checked and is not passed to the binding.
        ViewFinder.findView(2131363552, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363552))
        // The root must itself be a ScrollView, or the cast throws ClassCastException. Arguments
        // must stay in the constructor's order.
        return FragmentProfileSetupGpsBinding(view as ScrollView, viewById, button1, textView1, textView2, imageView1, imageView2, button2)
    }
}
