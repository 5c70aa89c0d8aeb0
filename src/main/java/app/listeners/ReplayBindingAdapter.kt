/*
 * Builds the full-screen replay binding from a root view by looking up each required child in
 * turn. The first lookup that returns null stops the build with a NullPointerException naming that
 * view's resource. The lookups are nested, so each view is cast and checked before the next is
 * fetched, and `id` is reassigned before every lookup so the final throw can name the one that
 * failed. The toolbar is an included layout: its own required child is bound into a
 * ToolbarContentBinding and wrapped in an ActionBarBinding. One shared INSTANCE, registered as a
 * one-argument function reference, serves callers that need a (View) -> binding function.
 */
package app.listeners

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import binding.ActionBarBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.databinding.FragmentRaceReplayFullScreenBinding
import nu.veldezo.event_core.databinding.ToolbarContentBinding

/** Function reference to the `bind` method of [FragmentRaceReplayFullScreenBinding]. */
class ReplayBindingAdapter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (View) -> FragmentRaceReplayFullScreenBinding {

    /**
     * The root must be a CoordinatorLayout, or the cast at the return throws ClassCastException. A
     * lookup that finds a view of the wrong type also throws ClassCastException, not the
     * missing-view error.
     */
    override fun invoke(view: View): FragmentRaceReplayFullScreenBinding {
        // `id` always holds the id of the lookup in progress, so the throw after the nested checks
        // reports the right view.
        var id = R.id.action_button
        val eventActionButton = t6.g_2.p(R.id.action_button, view) as EventActionButton?
        if (eventActionButton != null) {
            id = R.id.action_menu
            val constraintLayout = t6.g_2.p(R.id.action_menu, view) as ConstraintLayout?
            if (constraintLayout != null) {
                id = R.id.action_toolbar
                val findChildViewById = t6.g_2.p(R.id.action_toolbar, view)
                if (findChildViewById != null) {
                    // The toolbar is an included layout with one required child
                    val toolbarContentView = t6.g_2.p(2131362277, findChildViewById)
                    // A missing toolbar child is reported at once, with its name read from the
                    // toolbar's own resources. This path does not use `id`.
                    if (toolbarContentView == null) {
                        val resourceName = findChildViewById.resources.getResourceName(2131362277)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    val toolbarContent = ToolbarContentBinding.bind(toolbarContentView)
                    val bind = ActionBarBinding(14, findChildViewById as LinearLayout, toolbarContent)
                    // The toolbar binding is built before the remaining lookups, so a missing
                    // toolbar child is reported before any later view is checked.
                    id = R.id.add_button
                    val floatingActionButton = t6.g_2.p(R.id.add_button, view) as FloatingActionButton?
                    if (floatingActionButton != null) {
                        id = R.id.filters_map
                        val fragmentContainerView = t6.g_2.p(R.id.filters_map, view) as FragmentContainerView?
                        if (fragmentContainerView != null) {
                            id = R.id.indicator
                            val indefinitePagerIndicator = t6.g_2.p(R.id.indicator, view) as IndefinitePagerIndicator?
                            if (indefinitePagerIndicator != null) {
                                id = R.id.view_pager
                                val viewPager2 = t6.g_2.p(R.id.view_pager, view) as ViewPager2?
                                if (viewPager2 != null) {
                                    id = R.id.view_pager_container
                                    val frameLayout = t6.g_2.p(R.id.view_pager_container, view) as FrameLayout?
                                    if (frameLayout != null) {
                                        return FragmentRaceReplayFullScreenBinding(view as CoordinatorLayout, eventActionButton, constraintLayout, bind, floatingActionButton, fragmentContainerView, indefinitePagerIndicator, viewPager2, frameLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. For example, if add_button is
        // absent, `id` equals R.id.add_button and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        /**
         * Exposes INSTANCE as a static field, so Java callers reach it without going through the
         * companion.
         */
        @JvmField
        val INSTANCE = ReplayBindingAdapter(
            1,
            FragmentRaceReplayFullScreenBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentRaceReplayFullScreenBinding;",
            0,
        )
    }
}
