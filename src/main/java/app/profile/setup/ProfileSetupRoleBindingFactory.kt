/*
 * Binds the role selection layout by looking up five required children of the root view in order
 * and stopping at the first one that is absent. The child under button_next is the root of an
 * included layout and is wrapped by DistanceItemBinding.bind. The result is built with the root
 * cast to ScrollView. The shared BINDER reference takes the inflated view, and a missing child
 * ends in a NullPointerException naming its ID.
 */
package app.profile.setup

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.binding.FragmentProfileSetupRoleBinding
import app.event.item.DistanceItemBinding
import views.ViewFinder
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventButton

/**
 * Function reference to `FragmentProfileSetupRoleBinding.bind(View)`.
 */
class ProfileSetupRoleBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any {

    override fun invoke(p0: Any?): Any {
        val view = p0 as View
        var id = R.id.age_input_layout
        val layout = ViewFinder.findChildView(R.id.age_input_layout, view) as ConstraintLayout?
        if (layout != null) {
            id = R.id.age_tip_text_view
            val button = ViewFinder.findChildView(R.id.age_tip_text_view, view) as EventButton?
            if (button != null) {
                id = R.id.age_tip_text_view_two
                // These two lookups are not stored and only gate the chain, so a missing tip view
                // still fails the whole bind.
                if ((ViewFinder.findChildView(R.id.age_tip_text_view_two, view) as TextView?) != null) {
                    id = R.id.age_tip_text_view_three
                    if ((ViewFinder.findChildView(R.id.age_tip_text_view_three, view) as TextView?) != null) {
                        id = R.id.button_next
                        // Not cast to a widget, because the found view is bound separately as an
                        // included item.
                        val included = ViewFinder.findChildView(R.id.button_next, view)
                        if (included != null) {
                            val itemBinding = DistanceItemBinding.bind(included)
                            return FragmentProfileSetupRoleBinding(view as ScrollView, layout, button, itemBinding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val BINDER = ProfileSetupRoleBindingFactory(
            1,
            FragmentProfileSetupRoleBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentProfileSetupRoleBinding;",
            0
        )
    }
}
