/*
 * Builds a FragmentTimetableBinding from an inflated root view by looking up each required child
 * by its resource ID. A missing view fails with a NullPointerException that names the ID. Lookups
 * run one after another, so the first absent view in this order is the one reported. Some views
 * are only checked for presence and not passed on; the rest are handed positionally to the
 * binding's constructor. A companion object implements the same function type, so callers can pass
 * the class name itself as the binding function.
 */
package app.timetable

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventButton
import app.event.binding.FragmentTimetableBinding

class TimetableBindingFactory : (View) -> FragmentTimetableBinding {

    override fun invoke(p0: View): FragmentTimetableBinding {
        val rootView: View = p0
        // This is only a presence check: the app bar is not kept in the binding, but a layout
        // without it still fails here rather than later.
        ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appBarLayout) ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.appBarLayout)
        )

        // ViewBindings.findChildViewById searches the subtree under rootView and returns null on a
        // miss. The elvis operator turns that null into an exception whose message uses
        // getResourceName for the ID.
        val btnShowMap = ViewBindings.findChildViewById<EventActionButton>(rootView, R.id.btnShowMap)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.btnShowMap)
            )

        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.contentLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.contentLayout)
            )

        // The root itself becomes the binding's root view, and this cast succeeds only when the
        // layout's top element is a CoordinatorLayout.
        val root = rootView as CoordinatorLayout

        // The generic type is checked at the assignment, so an ID bound to a different view class
        // fails with ClassCastException rather than with the NullPointerException below.
        val textViewName = ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewName)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.textViewName)
            )

        val headerComposeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.headerComposeView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.headerComposeView)
            )

        val map = ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.map)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.map)
            )

        val poiCard = ViewBindings.findChildViewById<CardView>(rootView, R.id.poiCard)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.poiCard)
            )

        // Like the app bar, the progress bar, side bar card, side bar content, join button content
        // and toolbar are verified but not stored.
        ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progressBar) ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.progressBar)
        )

        val overlay = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.overlay)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.overlay)
            )

        val poiTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.poiTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.poiTitle)
            )

        val poiComposeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.poiComposeView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.poiComposeView)
            )

        val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.title)
            )

        val content = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.content)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.content)
            )

        val recycler = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.recycler)
            )

        // The search covers the whole subtree, so it finds views however deeply they are nested in
        // the layout.
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.scrollView)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.scrollView)
            )

        val btnShare = ViewBindings.findChildViewById<EventButton>(rootView, R.id.btnShare)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.btnShare)
            )

        val sideBarTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.sideBarTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.sideBarTitle)
            )

        ViewBindings.findChildViewById<CardView>(rootView, R.id.sideBarCard) ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.sideBarCard)
        )

        ViewBindings.findChildViewById<TextView>(rootView, R.id.sideBarContent) ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.sideBarContent)
        )

        // btnJoin is looked up as a LinearLayout, so the join button in the layout must be that
        // class or a subclass of it.
        val btnJoin = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.btnJoin)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.btnJoin)
            )

        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.btnJoinContent) ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.btnJoinContent)
        )

        ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, R.id.toolbar) ?: throw NullPointerException(
            "Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.toolbar)
        )

        // The arguments are positional, so their order must match the FragmentTimetableBinding
        // constructor exactly. Swapping two views of the same type, such as the TextViews or
        // ComposeViews, would still compile and would silently exchange them.
        return FragmentTimetableBinding(
            root,
            btnShowMap,
            contentLayout,
            textViewName,
            headerComposeView,
            map,
            poiCard,
            overlay,
            poiTitle,
            poiComposeView,
            title,
            content,
            recycler,
            scrollView,
            btnShare,
            sideBarTitle,
            btnJoin,
        )
    }

    /**
     * Kotlin lets the companion object be referenced by the class name, so TimetableBindingFactory
     * can be passed directly wherever a (View) -> FragmentTimetableBinding is expected.
     */
    companion object : (View) -> FragmentTimetableBinding {
        @JvmField
        val instance = TimetableBindingFactory()

        /** The class's name used as the factory: binds through the shared instance. */
        override fun invoke(p1: View): FragmentTimetableBinding = instance(p1)
    }
}
