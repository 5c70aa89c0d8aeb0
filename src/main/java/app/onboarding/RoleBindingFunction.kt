/*
 * Binds the onboarding role layout by looking up each required child view by resource ID and
 * failing with a NullPointerException that names any missing resource. It then builds the binding
 * from the root ScrollView, the continue button and a nested binding for the version_wrapper view.
 */
package app.onboarding

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.DistanceItemBinding
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.FragmentOnboardingRoleBinding

object RoleBindingFunction : (View) -> FragmentOnboardingRoleBinding {
    override fun invoke(view: View): FragmentOnboardingRoleBinding {
        val id = R.id.content
        val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: throwMissingView(id, view)

        val id2 = R.id.role_continue_button
        val button = ViewBindings.findChildViewById<EventButton>(view, id2) ?: throwMissingView(id2, view)

        // This cast assumes the inflated root is a ScrollView; any other root type throws
        // ClassCastException.
        val sv = view as ScrollView
        val id3 = R.id.title
        val title = ViewBindings.findChildViewById<TextView>(view, id3) ?: throwMissingView(id3, view)

        val id4 = R.id.version_wrapper
        val audio = ViewBindings.findChildViewById<View>(view, id4) ?: throwMissingView(id4, view)

        return FragmentOnboardingRoleBinding(
            sv,
            button,
            sv,
            DistanceItemBinding.bind(audio)
        )
    }
}

/**
 * Declared as returning Nothing, so each elvis fallback above leaves the lookup result typed as
 * non-null.
 */
private fun throwMissingView(id: Int, view: View): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
