/*
 * Builds FragmentProfileSetupStartNumberBinding from the start number screen's root view, acting
 * as a one-argument function reference to that binding's bind method. invoke looks up each
 * required child in a fixed order and stops at the first one that is missing. When all are found,
 * it passes them to the binding's constructor, with the root cast to ScrollView and passed twice.
 * BINDER is the single shared instance.
 */
package app.profile.setup

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.FragmentProfileSetupStartNumberBinding
import nu.veldezo.event_core.databinding.StartNumberInputBinding
import views.ViewFinder

class StartNumberBindingAdapter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val view = o as View
        // viewId always holds the id currently being looked up, so a failed lookup makes the
        // exception below name that exact view.
        var viewId = 2131362258
        val button = ViewFinder.findChildView(2131362258, view) as EventButton?
        if (button != null) {
            viewId = 2131362270
            val layout = ViewFinder.findChildView(2131362270, view) as ConstraintLayout?
            if (layout != null) {
                val scrollView = view as ScrollView
                viewId = 2131363339
                val button2 = ViewFinder.findChildView(2131363339, view) as EventButton?
                if (button2 != null) {
                    viewId = 2131363416
                    val includeView = ViewFinder.findChildView(2131363416, view)
                    if (includeView != null) {
                        // The included layout is wrapped in its own StartNumberInputBinding before
                        // it is passed on.
                        val startNumber = StartNumberInputBinding.bind(includeView)
                        viewId = 2131363439
                        // This view must exist, but it is not kept in the binding.
                        if (ViewFinder.findChildView(2131363439, view) as TextView? != null) {
                            viewId = 2131363552
                            val textView2 = ViewFinder.findChildView(2131363552, view) as TextView?
                            if (textView2 != null) {
                                return FragmentProfileSetupStartNumberBinding(scrollView, button, layout, scrollView, button2, startNumber, textView2)
                            }
                        }
                    }
                }
            }
        }
        // Reaching this line means some lookup returned null, and getResourceName turns that id
        // into a readable name for the message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val BINDER = StartNumberBindingAdapter(
            1,
            FragmentProfileSetupStartNumberBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentProfileSetupStartNumberBinding;",
            0
        )
    }
}
