/*
 * Builds a FragmentRouteMapBinding from an already inflated route map layout by looking up each
 * required child view by id and passing the views it finds to the binding's constructor. Every
 * lookup is checked, and the first id that finds nothing throws a NullPointerException naming that
 * id's resource, so a layout missing any of these views fails when it is bound rather than later
 * on use. The ticker bar is a nested layout and gets its own BottomBarBinding. One shared instance
 * sits in the companion object for callers that want a (View) -> binding function.
 */
package app.routemap

import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import app.event.binding.BottomBarBinding
import app.event.binding.FragmentRouteMapBinding
import views.ViewFinder as ViewLookup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import nu.veldezo.event_core.components.EventActionButton

class RouteMapBindingFactory : (View) -> FragmentRouteMapBinding {

    override fun invoke(view: View): FragmentRouteMapBinding {
        // The result is cast to a nullable type, so a missing view reaches the elvis throw instead
        // of failing in the cast; a found view of another class still throws ClassCastException.
        val eventActionButton = ViewLookup.findChildViewById(R.id.amcv_event_name, view) as EventActionButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.amcv_event_name)}")
        // The view passed in must itself be the ConstraintLayout root, or this cast throws; it
        // fills both the first and the third constructor arguments.
        val rootView = view as ConstraintLayout
        // Lookups whose result is not kept, here and below, still make the view required: a layout
        // without it throws at that point.
        ViewLookup.findChildViewById(2131362628, view) as ComposeView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362628)}")
        val mapView = ViewLookup.findChildViewById(R.id.fcv_mapview, view) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fcv_mapview)}")
        val layersButton = ViewLookup.findChildViewById(R.id.fab_layers, view) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fab_layers)}")
        // There is no cast here: the included ticker bar is found as a plain View, and
        // BottomBarBinding.bind builds the nested binding from it.
        val tickerBarView = ViewLookup.findChildViewById(R.id.include_persistent_ticker_bar, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_persistent_ticker_bar)}")
        val tickerBar = BottomBarBinding.bind(tickerBarView)
        val currentLocationButton = ViewLookup.findChildViewById(R.id.fab_current_location, view) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fab_current_location)}")
        val permissionSheet = ViewLookup.findChildViewById(R.id.include_location_permission_sheet, view) as ComposeView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_location_permission_sheet)}")
        val tailButton = ViewLookup.findChildViewById(R.id.fab_tail, view) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fab_tail)}")
        ViewLookup.findChildViewById(R.id.mtg_bottom_nav, view) as CoordinatorLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.mtg_bottom_nav)}")
        ViewLookup.findChildViewById(R.id.cv_login_fab, view) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cv_login_fab)}")
        ViewLookup.findChildViewById(R.id.cx_header_bottom_space, view) as Space?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cx_header_bottom_space)}")
        val trophyImage = ViewLookup.findChildViewById(R.id.img_trophy, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.img_trophy)}")
        val bottomNavView = ViewLookup.findChildViewById(R.id.bottom_nav_view, view) as BottomNavigationView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_nav_view)}")
        val bottomNavCompose = ViewLookup.findChildViewById(R.id.ipl_bottom_nav, view) as ComposeView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ipl_bottom_nav)}")
        // The argument order must match FragmentRouteMapBinding's constructor, and every argument
        // is a non-null view found above.
        return FragmentRouteMapBinding(
            rootView,
            eventActionButton,
            rootView,
            mapView,
            layersButton,
            tickerBar,
            currentLocationButton,
            permissionSheet,
            tailButton,
            trophyImage,
            bottomNavView,
            bottomNavCompose
        )
    }

    companion object {
        @JvmField
        val instance: RouteMapBindingFactory = RouteMapBindingFactory()
    }

}
