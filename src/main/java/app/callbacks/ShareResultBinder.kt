/*
 * Turns an inflated share-result layout into its FragmentShareResultBinding. Each required child
 * is looked up by ID in a fixed order, and the binding is built only once every lookup has
 * succeeded. The first view that is not found ends the lookup with a NullPointerException naming
 * that view's resource, so the views after it are never checked. The root view itself is cast
 * rather than looked up.
 */
package app.callbacks

import android.view.View
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.databinding.FragmentShareResultBinding

/**
 * Being a (View) -> FragmentShareResultBinding function, the object can be handed to any code that
 * takes a view-to-binding function.
 */
object ShareResultBinder : (View) -> FragmentShareResultBinding {
    override fun invoke(view: View): FragmentShareResultBinding {
        val id_btnClose2 = R.id.btnClose2
        val btnClose2 = view.findViewById<EventActionButton>(id_btnClose2)
        if (btnClose2 != null) {
            // The cast runs only after btnClose2 is found. If the root is not a ConstraintLayout,
            // this throws ClassCastException instead of the missing-view message.
            val root = view as androidx.constraintlayout.widget.ConstraintLayout
            val id_pagerTimings = R.id.pagerTimings
            val pagerTimings = view.findViewById<androidx.viewpager2.widget.ViewPager2>(id_pagerTimings)
            if (pagerTimings != null) {
                val id_shareBubble = R.id.shareBubble
                val shareBubble = view.findViewById<nu.veldezo.event_core.components.EventButton>(id_shareBubble)
                if (shareBubble != null) {
                    val id_shareButton = R.id.shareButton
                    val shareButton = view.findViewById<nu.veldezo.event_core.components.EventButton>(id_shareButton)
                    if (shareButton != null) {
                        val id_themePager = R.id.themePager
                        val themePager = view.findViewById<androidx.compose.ui.platform.ComposeView>(id_themePager)
                        if (themePager != null) {
                            val id_toggleGroup = R.id.toggleGroup
                            val toggleGroup = view.findViewById<android.widget.LinearLayout>(id_toggleGroup)
                            if (toggleGroup != null) {
                                // This line is reached only when all six lookups returned non-null
                                // views.
                                return FragmentShareResultBinding(root, btnClose2, root, pagerTimings, shareBubble, shareButton, themePager)
                            } else {
                                // getResourceName gives the ID's full package:type/name form for
                                // the message. It throws Resources.NotFoundException if the ID has
                                // no resource.
                                val missingId = view.resources.getResourceName(id_toggleGroup)
                                throw NullPointerException("Missing required view with ID: " + missingId)
                            }
                        } else {
                            val missingId = view.resources.getResourceName(id_themePager)
                            throw NullPointerException("Missing required view with ID: " + missingId)
                        }
                    } else {
                        val missingId = view.resources.getResourceName(id_shareButton)
                        throw NullPointerException("Missing required view with ID: " + missingId)
                    }
                } else {
                    val missingId = view.resources.getResourceName(id_shareBubble)
                    throw NullPointerException("Missing required view with ID: " + missingId)
                }
            } else {
                val missingId = view.resources.getResourceName(id_pagerTimings)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }
        } else {
            val missingId = view.resources.getResourceName(id_btnClose2)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
}
