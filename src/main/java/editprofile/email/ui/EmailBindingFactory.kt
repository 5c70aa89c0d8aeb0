/*
 * Builds the binding for the email edit-profile screen from an inflated root view. Each required
 * child is looked up by resource id through ViewFinder, cast to its expected type and null-checked
 * before the next lookup. The first missing view stops the build with a NullPointerException that
 * carries that id's resource name. Only when all five views are found is the binding constructed.
 * The shared INSTANCE is a one-argument function object, so it can be passed wherever a
 * View-to-binding function is expected.
 */
package editprofile.email.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.event.binding.FragmentSettingsEditProfileEmailBinding
import kotlin.Function1 as Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.components.EventInput
import views.ViewFinder

class EmailBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Callback<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val rootView = o as View
        // id and missingId are reused by every lookup, so each error reports the id checked at
        // that moment.
        var id: Int
        var missingId: String
        id = R.id.button
        // A view of the wrong type fails this cast with ClassCastException, not with the
        // missing-view error.
        val button = ViewFinder.find(id, rootView) as EventActionButton?
        if (button == null) {
            missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        id = R.id.content
        val content = ViewFinder.find(id, rootView) as LinearLayout?
        if (content == null) {
            missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        id = R.id.input
        val input = ViewFinder.find(id, rootView) as EventInput?
        if (input == null) {
            missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        id = R.id.loader
        val loader = ViewFinder.find(id, rootView) as ProgressBar?
        if (loader == null) {
            missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        id = R.id.saveButton
        val saveButton = ViewFinder.find(id, rootView) as EventButton?
        if (saveButton == null) {
            missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // The root must itself be a LinearLayout, or this cast throws after all children have
        // already been found.
        return FragmentSettingsEditProfileEmailBinding(rootView as LinearLayout, button,
            content, input, loader, saveButton)
    }

    companion object {
        /**
         * Arity 1, the name and the signature describe the binding class's static bind(View)
         * method; flags is 0.
         */
        @JvmField
        val INSTANCE = EmailBindingFactory(
            1,
            FragmentSettingsEditProfileEmailBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentSettingsEditProfileEmailBinding;",
            0,
        )
    }
}
