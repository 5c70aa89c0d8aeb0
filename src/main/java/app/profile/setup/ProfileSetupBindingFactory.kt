/*
 * Binds the profile setup layout by looking up five required children of the root view in a fixed
 * order and casting each to its widget type. When all five are found, they and the root (cast to
 * ConstraintLayout) go into FragmentProfileSetupBinding. The shared BINDER is a one-argument
 * function reference that callers invoke with the inflated view. If a child is missing, the first
 * absent ID is named in a NullPointerException.
 */
package app.profile.setup

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.event.binding.FragmentProfileSetupBinding
import views.ViewFinder
import com.rd.PageIndicatorView
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton

/**
 * Function reference to `FragmentProfileSetupBinding.bind(View)`.
 */
class ProfileSetupBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any {

    override fun invoke(p0: Any?): Any {
        val view = p0 as View
        // id always holds the ID of the current lookup, so the failure path can name the missing
        // child; e.g. if backup_button is found but next_button is not, id ends as next_button.
        var id = R.id.backup_button
        val button = ViewFinder.findChildView(R.id.backup_button, view) as EventActionButton?
        if (button != null) {
            id = R.id.next_button
            val pager = ViewFinder.findChildView(R.id.next_button, view) as ViewPager2?
            if (pager != null) {
                id = R.id.pageIndicatorView
                val indicator = ViewFinder.findChildView(R.id.pageIndicatorView, view) as PageIndicatorView?
                if (indicator != null) {
                    id = R.id.web_button
                    val button1 = ViewFinder.findChildView(R.id.web_button, view) as EventActionButton?
                    if (button1 != null) {
                        id = R.id.web_button_container
                        val layout = ViewFinder.findChildView(R.id.web_button_container, view) as FrameLayout?
                        if (layout != null) {
                            return FragmentProfileSetupBinding(view as ConstraintLayout, button, pager, indicator, button1, layout)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val BINDER = ProfileSetupBindingFactory(
            1,
            FragmentProfileSetupBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentProfileSetupBinding;",
            0
        )
    }
}
