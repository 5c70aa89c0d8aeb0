/*
 * Turns an inflated explore-screen root view into a FragmentExploreBinding and exposes that step
 * as a one-argument function object. Callers use the shared INSTANCE. Its invoke casts the
 * argument to View and passes it to bindInstance, which looks up each child through ViewLookup by
 * resource ID and stops at the first one it cannot find. The root view itself must be an
 * EventSwipeRefreshLayout.
 */
package app.explore

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import databinding.FragmentExploreBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventSwipeRefreshLayout
import views.ViewLookup

class ExploreBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) :
    FunctionReferenceImpl(
        arity,
        owner,
        name,
        signature,
        flags,
    ),
    (Any?) -> Any? {

    companion object {
        /**
         * One shared instance whose metadata names FragmentExploreBinding.bind, which takes a View
         * and returns the binding, with arity 1. The function-reference machinery therefore
         * reports it under that name and signature.
         */
        @JvmField
        val INSTANCE: ExploreBindingFactory = ExploreBindingFactory(
            1,
            FragmentExploreBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentExploreBinding;",
            0,
        )

        /**
         * Lookups run in declaration order, so when several views are missing, only the first
         * one's resource name appears in the NullPointerException. A view that is found but has
         * the wrong type raises ClassCastException instead of this message.
         */
        private fun bindInstance(rootView: View): FragmentExploreBinding {
            // Looks up a required child view, failing with the resource name of the first missing one.
            @Suppress("UNCHECKED_CAST")
            fun <T : View> req(id: Int): T = ViewLookup.findChild(id, rootView) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            val appbar: AppBarLayout = req(2131362047)
            val clExplore: CoordinatorLayout = req(2131362281)
            val connectionStatus: TextView = req(2131362369)
            val emptyFilteredButton: EventActionButton = req(2131362519)
            val emptyFilteredText: TextView = req(2131362521)
            val recyclerBackgrounds: RecyclerView = req(2131362522)
            val selectorPanelComposeView: ComposeView = req(2131362594)
            val recyclerFooters: RecyclerView = req(2131362659)
            val eventRecyclerComposeView: ComposeView = req(2131362927)
            val flTopBar: FrameLayout = req(2131362940)
            val legacyRefreshFab: EventActionButton = req(2131362944)
            val mapCardView: CardView = req(2131363106)
            val mapStatusText: TextView = req(2131363111)
            val recyclerMapMarkers: RecyclerView = req(2131363117)
            val refreshStub: TextView = req(2131363316)
            val routeBottomSheet: CoordinatorLayout = req(2131363350)
            val routeCardView: CardView = req(2131363354)
            val routeHolder: LinearLayout = req(2131363355)
            // The root is cast directly rather than looked up, so a root of any other type throws
            // ClassCastException, but only after every lookup above it has succeeded.
            val root: EventSwipeRefreshLayout = rootView as EventSwipeRefreshLayout
            val topbar: LinearLayout = req(2131363568)
            val topbarContent: ConstraintLayout = req(2131363569)
            val topbarCounter: CollapsingToolbarLayout = req(2131363570)
            val topbarLogo: ImageView = req(2131363610)
            val topbarMarquee: RecyclerView = req(2131363679)

            // The arguments are positional and must follow the FragmentExploreBinding
            // constructor's order. Two views of the same type swapped here would still compile but
            // would bind the wrong widgets.
            return FragmentExploreBinding(
                root,
                appbar,
                connectionStatus,
                emptyFilteredButton,
                emptyFilteredText,
                recyclerBackgrounds,
                selectorPanelComposeView,
                recyclerFooters,
                eventRecyclerComposeView,
                flTopBar,
                legacyRefreshFab,
                mapCardView,
                mapStatusText,
                recyclerMapMarkers,
                refreshStub,
                routeBottomSheet,
                routeCardView,
                routeHolder,
                root,
                topbarContent,
                topbarLogo,
                topbarMarquee,
            )
        }
    }

    /**
     * An argument that is not a View fails the cast with ClassCastException before any lookup
     * runs.
     */
    override fun invoke(p0: Any?): Any? = bindInstance(p0 as View)
}
