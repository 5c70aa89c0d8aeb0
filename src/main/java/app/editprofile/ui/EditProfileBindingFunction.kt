/*
 * Builds the edit-profile screen's view binding from an inflated root and packages it as a
 * one-argument function object, so it can be passed wherever a (View) -> binding function is
 * expected. Five required children are looked up in a fixed order. The first absent one ends the
 * chain with a NullPointerException that names it, and the binding is constructed only when all
 * five resolve.
 */
package app.editprofile.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.FragmentSettingsEditProfileBinding
import kotlin.Function1 as Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.components.EventActionButton
import views.ViewFinder as ViewLookup

// Function reference to FragmentSettingsEditProfileBinding.bind(View).
object EditProfileBindingFunction : FunctionReferenceImpl(
    1,
    FragmentSettingsEditProfileBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentSettingsEditProfileBinding;",
    0,
), Callback<Any?, Any?> {
    override fun invoke(p0: Any?): FragmentSettingsEditProfileBinding {
        // A non-View argument fails this cast with ClassCastException before any lookup runs.
        val view = p0 as View
        // Id of the first required view that could not be found.
        var missingId = nu.veldezo.event_core.R.id.btnAction
        val btnAction =
            ViewLookup.findView(nu.veldezo.event_core.R.id.btnAction, view) as EventActionButton?
        if (btnAction != null) {
            // Each id is stored in missingId just before its lookup, so the error names the first
            // absent view. For example, with btnAction and layoutActions found but progress
            // absent, missingId ends as progress.
            missingId = nu.veldezo.event_core.R.id.layoutActions
            val layoutActions =
                ViewLookup.findView(nu.veldezo.event_core.R.id.layoutActions, view) as LinearLayout?
            if (layoutActions != null) {
                missingId = nu.veldezo.event_core.R.id.progress
                val progress =
                    ViewLookup.findView(nu.veldezo.event_core.R.id.progress, view) as ProgressBar?
                if (progress != null) {
                    missingId = nu.veldezo.event_core.R.id.progressBackground
                    val progressBackground =
                        ViewLookup.findView(nu.veldezo.event_core.R.id.progressBackground, view) as FrameLayout?
                    if (progressBackground != null) {
                        missingId = nu.veldezo.event_core.R.id.rvContent
                        val rvContent =
                            ViewLookup.findView(nu.veldezo.event_core.R.id.rvContent, view) as RecyclerView?
                        if (rvContent != null) {
                            // The root must itself be a FrameLayout; otherwise this cast throws
                            // even when every child was found.
                            return FragmentSettingsEditProfileBinding(
                                view as FrameLayout,
                                btnAction,
                                layoutActions,
                                progress,
                                progressBackground,
                                rvContent,
                            )
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName gives the id's full
        // package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
