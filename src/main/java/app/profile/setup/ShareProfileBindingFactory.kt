/*
 * Builds the share-profile setup view binding from an inflated root view. Twenty-one children are
 * looked up by id in a fixed order, and the first missing one throws a NullPointerException naming
 * its resource. Thirteen of them, plus the root cast to ScrollView, go to the binding constructor
 * in its parameter order. The other eight, several cards, a state button, a text view and a
 * progress donut, are only checked for presence. The layout therefore fails to bind if any of them
 * is removed, even though the binding never holds them.
 */
package app.profile.setup

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.Function1 as Callback
import com.github.lzyzsd.circleprogress.DonutProgress
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.databinding.FragmentProfileSetupShareProfileBinding
import views.ViewFinder

/**
 * As a one-argument function reference to the binding's bind method, the object can be passed
 * where a View-to-binding function is expected.
 */
object ShareProfileBindingFactory : FunctionReferenceImpl(
    1,
    FragmentProfileSetupShareProfileBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentProfileSetupShareProfileBinding;",
    0
), Callback<Any?, Any?> {

    /**
     * Lookups run in order, so when several views are missing, only the first one in this order is
     * reported.
     */
    override fun invoke(o: Any?): Any {
        val view = o as View
        val textView1 = ViewFinder.findView(2131362219, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362219))
        // This container id is the same one the GPS binding requires, so both layouts share it.
        val viewById = ViewFinder.findView(2131362270, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362270))
        val textView2 = ViewFinder.findView(2131362331, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362331))
        val textView3 = ViewFinder.findView(2131362348, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362348))
        // The card views at these ids are checked for presence only, and none of them reaches the
        // binding.
        ViewFinder.findView(2131362349, view) as CardView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362349))
        val textView4 = ViewFinder.findView(2131362350, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362350))
        ViewFinder.findView(2131362351, view) as CardView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362351))
        val textView5 = ViewFinder.findView(2131362352, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362352))
        ViewFinder.findView(2131362353, view) as CardView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362353))
        val textView6 = ViewFinder.findView(2131362354, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362354))
        ViewFinder.findView(2131362355, view) as CardView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362355))
        val button1 = ViewFinder.findView(2131362540, view) as EventButton? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362540))
        // The state button, the text view on the next line and the donut progress further down are
        // likewise checked for presence only.
        ViewFinder.findView(2131362572, view) as EventProfileStateButton? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362572))
        ViewFinder.findView(2131362633, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362633))
        val imageView = ViewFinder.findView(2131362706, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362706))
        ViewFinder.findView(2131362709, view) as CardView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362709))
        val textView7 = ViewFinder.findView(2131362752, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362752))
        val textView8 = ViewFinder.findView(2131362900, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362900))
        val flow = ViewFinder.findView(2131363034, view) as Flow? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363034))
        ViewFinder.findView(2131363074, view) as DonutProgress? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363074))
        val button2 = ViewFinder.findView(2131363290, view) as EventButton? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363290))
        // The root must be a ScrollView, or the cast throws ClassCastException. The fourteen
        // arguments must follow the constructor's order, root first.
        return FragmentProfileSetupShareProfileBinding(view as ScrollView, textView1, viewById, textView2, textView3, textView4, textView5, textView6, button1, imageView, textView7, textView8, flow, button2)
    }
}
