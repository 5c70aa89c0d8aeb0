/*
 * Builds a FragmentRaceReplayBinding from the root view of the race replay fragment, and serves as
 * a function-reference object that can be passed wherever a one-argument bind function is
 * expected. invoke looks up each required child by passing its ID and the root view to t6.g_2.p,
 * in a fixed order. A null result at any step stops the chain. Before each lookup it records that
 * view's ID in `id`, so the exception thrown at the end names the first view that was missing. The
 * binding is built only when every lookup succeeds, and the shared INSTANCE is the only object
 * created here.
 */
package app.replay

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.databinding.FragmentRaceReplayBinding
import nu.veldezo.event_core.databinding.RaceReplayControlsBinding

class ReplayBindingFunction(i: Int, c: Class<*>, s: String, s1: String, i1: Int) :
    FunctionReferenceImpl(i, c, s, s1, i1), (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        val rootView = p0 as View

        // Starts at the first lookup's ID, so a missing control_button is the one reported if the
        // chain stops immediately.
        var id = R.id.control_button
        val controlButton = t6.g_2.p(R.id.control_button, rootView) as EventActionButton?
        if (controlButton != null) {
            id = R.id.view_container
            val viewContainer = t6.g_2.p(R.id.view_container, rootView)
            if (viewContainer != null) {
                // The container is not used directly; it is wrapped as the nested controls
                // binding, and RaceReplayControlsBinding.bind does its own child lookups.
                val controls = RaceReplayControlsBinding.bind(viewContainer)
                id = R.id.start_label
                val startLabel = t6.g_2.p(R.id.start_label, rootView) as MaterialButton?
                if (startLabel != null) {
                    id = R.id.retry_button
                    val composeView = t6.g_2.p(R.id.retry_button, rootView) as ComposeView?
                    if (composeView != null) {
                        id = R.id.map
                        val map = t6.g_2.p(R.id.map, rootView) as FragmentContainerView?
                        if (map != null) {
                            id = R.id.error_message
                            // error_message is checked for presence only and is not stored in the
                            // binding; loading is treated the same way further down.
                            if ((t6.g_2.p(R.id.error_message, rootView) as CardView?) != null) {
                                id = R.id.speedFactors
                                val speedFactors = t6.g_2.p(R.id.speedFactors, rootView) as RecyclerView?
                                if (speedFactors != null) {
                                    // This cast fails with ClassCastException, not the
                                    // NullPointerException below, if the root is not a ScrollView.
                                    val scrollView = rootView as ScrollView
                                    id = R.id.loading
                                    if ((t6.g_2.p(R.id.loading, rootView) as LinearLayout?) != null) {
                                        // The root ScrollView fills two slots, the binding's root
                                        // and its last view field.
                                        return FragmentRaceReplayBinding(
                                            scrollView,
                                            controlButton,
                                            controls,
                                            startLabel,
                                            composeView,
                                            map,
                                            speedFactors,
                                            scrollView,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup; `id` then holds the ID of the view that was not
        // found.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * The arguments describe the referenced function as the one-argument bind of
         * FragmentRaceReplayBinding, including its JVM signature.
         */
        @JvmField
        val INSTANCE = ReplayBindingFunction(
            1,
            FragmentRaceReplayBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentRaceReplayBinding;",
            0,
        )
    }
}
