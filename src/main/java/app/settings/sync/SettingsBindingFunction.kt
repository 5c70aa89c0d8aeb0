/*
 * Binds an inflated settings layout into a FragmentSettingsBinding: invoke looks up five required
 * child views by ID in a fixed order and builds the binding from them and the root. A missing view
 * ends in a NullPointerException whose message names that view's resource. BINDER is the single
 * shared instance and carries the reference data for FragmentSettingsBinding.bind.
 */
package app.settings.sync

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.FragmentSettingsBinding
import kotlin.Function1 as Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.components.EventActionButton
import views.ViewFinder as ViewLookup

class SettingsBindingFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Callback<Any?, Any?> {

    companion object {
        /**
         * One shared instance; arity 1 matches invoke's single view argument.
         */
        val BINDER = SettingsBindingFunction(
            1,
            FragmentSettingsBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentSettingsBinding;",
            0,
        )
    }

    override fun invoke(view: Any?): Any? {
        val root = view as View
        // Each lookup first records its ID, so the throw names the first absent view; e.g. a
        // missing progress bar leaves 2131362796 here.
        var missingId = 2131362074
        val actionButton = ViewLookup.findChildViewById(2131362074, root) as EventActionButton?
        if (actionButton != null) {
            missingId = 2131362270
            val contentLayout = ViewLookup.findChildViewById(2131362270, root) as LinearLayout?
            if (contentLayout != null) {
                missingId = 2131362796
                val progressBar = ViewLookup.findChildViewById(2131362796, root) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131362797
                    val loadingOverlay = ViewLookup.findChildViewById(2131362797, root) as FrameLayout?
                    if (loadingOverlay != null) {
                        missingId = 2131363148
                        val recyclerView = ViewLookup.findChildViewById(2131363148, root) as RecyclerView?
                        if (recyclerView != null) {
                            // The root must be a FrameLayout, or the cast throws
                            // ClassCastException.
                            return FragmentSettingsBinding(
                                root as FrameLayout,
                                actionButton,
                                contentLayout,
                                progressBar,
                                loadingOverlay,
                                recyclerView,
                            )
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name for the message and throws Resources.NotFoundException if the ID is unknown.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
