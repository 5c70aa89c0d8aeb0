/*
 * Turns an inflated tracking map root view into a FragmentTrackingMapBinding. It looks up each
 * expected child by resource id, in ascending id order, and fails fast on the first one that is
 * absent. Views the binding keeps are held in locals and passed to the binding constructor in one
 * call at the end. The other views are looked up only so that a missing one throws. The nested
 * bottom bar is wrapped in its own BottomBarBinding before it is handed over, and each call works
 * only on the view it is given.
 */
package app.tracking.map

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import views.ViewFinder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.BottomBarBinding
import app.event.binding.FragmentTrackingMapBinding

// Binds the tracking map layout. Views without a binding field are only checked for presence.
object TrackingMapBinder : (View) -> FragmentTrackingMapBinding {
    /**
     * Each lookup has the same shape. A null result from ViewFinder.findChildView becomes a
     * NullPointerException whose message carries the name from view.resources.getResourceName, so
     * the error names the missing view instead of a bare number. Because lookups run top to
     * bottom, a layout missing several views reports only the first one in this order. Nothing is
     * returned partially: either every view is found and the binding is built, or the call throws.
     */
    override fun invoke(view: View): FragmentTrackingMapBinding {
        val firstActionButtonId = 2131362210
        // The type argument of findChildView is inferred here from the declared local type. The
        // presence-only lookups below pass it explicitly, because they have no typed local to
        // infer it from.
        val firstActionButton: EventActionButton = ViewFinder.findChildView(firstActionButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(firstActionButtonId))
        // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
        // ClassCastException here. The action button lookup above runs before this cast, so a
        // missing button is reported ahead of a wrong root type.
        val rootLayout = view as ConstraintLayout
        val elevationButtonId = 2131362410
        val elevationButton: FloatingActionButton = ViewFinder.findChildView(elevationButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(elevationButtonId))
        val firstEventButtonId = 2131362426
        val firstEventButton: EventButton = ViewFinder.findChildView(firstEventButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(firstEventButtonId))
        val secondActionButtonId = 2131362518
        val secondActionButton: EventActionButton = ViewFinder.findChildView(secondActionButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(secondActionButtonId))
        val secondEventButtonId = 2131362537
        val secondEventButton: EventButton = ViewFinder.findChildView(secondEventButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(secondEventButtonId))
        val secondFloatingButtonId = 2131362593
        val secondFloatingButton: FloatingActionButton = ViewFinder.findChildView(secondFloatingButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(secondFloatingButtonId))
        val firstImageId = 2131362626
        val firstImage: ImageView = ViewFinder.findChildView(firstImageId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(firstImageId))
        val firstImageGroupId = 2131362627
        // Each kept ImageView is paired with a Group looked up right after it. Five of the six
        // images have such a group; the sixth image has none.
        val firstImageGroup: Group = ViewFinder.findChildView(firstImageGroupId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(firstImageGroupId))
        val firstImageComposeViewId = 2131362628
        // This lookup only requires the view to be present. Its result is discarded, so this
        // ComposeView never reaches the binding, unlike the three ComposeViews kept further down.
        ViewFinder.findChildView<ComposeView>(firstImageComposeViewId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(firstImageComposeViewId))
        val firstImageLabelId = 2131362629
        // The label text views beside the image groups are checked the same way and likewise not
        // kept. A caller cannot reach them through the binding.
        ViewFinder.findChildView<TextView>(firstImageLabelId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(firstImageLabelId))
        val secondImageId = 2131362630
        val secondImage: ImageView = ViewFinder.findChildView(secondImageId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(secondImageId))
        val secondImageGroupId = 2131362631
        val secondImageGroup: Group = ViewFinder.findChildView(secondImageGroupId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(secondImageGroupId))
        val secondImageLabelId = 2131362632
        ViewFinder.findChildView<TextView>(secondImageLabelId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(secondImageLabelId))
        val firstBarrierId = 2131362637
        // Barriers, like the later FrameLayout, CoordinatorLayout, CardView and Space, are
        // presence checks only. Removing any of them from the layout still makes binding throw,
        // even though nothing here uses them.
        ViewFinder.findChildView<Barrier>(firstBarrierId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(firstBarrierId))
        val innerLayoutId = 2131362638
        // This inner ConstraintLayout is a required child, distinct from the root. Both are
        // ConstraintLayouts, but only this one is found by id.
        val innerLayout: ConstraintLayout = ViewFinder.findChildView(innerLayoutId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(innerLayoutId))
        val fragmentContainerId = 2131362814
        val fragmentContainer: FragmentContainerView = ViewFinder.findChildView(fragmentContainerId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(fragmentContainerId))
        val thirdFloatingButtonId = 2131362820
        val thirdFloatingButton: FloatingActionButton = ViewFinder.findChildView(thirdFloatingButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(thirdFloatingButtonId))
        val fourthFloatingButtonId = 2131362899
        val fourthFloatingButton: FloatingActionButton = ViewFinder.findChildView(fourthFloatingButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(fourthFloatingButtonId))
        val frameLayoutId = 2131362996
        ViewFinder.findChildView<FrameLayout>(frameLayoutId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(frameLayoutId))
        val thirdImageId = 2131363016
        val thirdImage: ImageView = ViewFinder.findChildView(thirdImageId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(thirdImageId))
        val thirdImageGroupId = 2131363017
        val thirdImageGroup: Group = ViewFinder.findChildView(thirdImageGroupId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(thirdImageGroupId))
        val secondBarrierId = 2131363018
        ViewFinder.findChildView<Barrier>(secondBarrierId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(secondBarrierId))
        val thirdImageLabelId = 2131363019
        ViewFinder.findChildView<TextView>(thirdImageLabelId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(thirdImageLabelId))
        val bottomBarId = 2131363037
        // The bottom bar is looked up as a plain View, so its concrete type is not checked here.
        // Checking its own children is left to BottomBarBinding.bind on the next line.
        val bottomBarView: View = ViewFinder.findChildView(bottomBarId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(bottomBarId))
        // The binding receives this nested BottomBarBinding rather than the bar view, so callers
        // reach the bar's children through it.
        val bottomBar = BottomBarBinding.bind(bottomBarView)
        val fifthFloatingButtonId = 2131363116
        val fifthFloatingButton: FloatingActionButton = ViewFinder.findChildView(fifthFloatingButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(fifthFloatingButtonId))
        val firstComposeViewId = 2131363125
        val firstComposeView: ComposeView = ViewFinder.findChildView(firstComposeViewId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(firstComposeViewId))
        val fourthImageId = 2131363164
        val fourthImage: ImageView = ViewFinder.findChildView(fourthImageId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(fourthImageId))
        val fourthImageGroupId = 2131363165
        val fourthImageGroup: Group = ViewFinder.findChildView(fourthImageGroupId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(fourthImageGroupId))
        val fourthImageLabelId = 2131363166
        ViewFinder.findChildView<TextView>(fourthImageLabelId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(fourthImageLabelId))
        val sixthFloatingButtonId = 2131363331
        val sixthFloatingButton: FloatingActionButton = ViewFinder.findChildView(sixthFloatingButtonId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(sixthFloatingButtonId))
        val coordinatorLayoutId = 2131363350
        ViewFinder.findChildView<CoordinatorLayout>(coordinatorLayoutId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(coordinatorLayoutId))
        val firstTextId = 2131363408
        val firstText: TextView = ViewFinder.findChildView(firstTextId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(firstTextId))
        val secondTextId = 2131363429
        val secondText: TextView = ViewFinder.findChildView(secondTextId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(secondTextId))
        val fifthImageId = 2131363431
        val fifthImage: ImageView = ViewFinder.findChildView(fifthImageId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(fifthImageId))
        val fifthImageGroupId = 2131363432
        val fifthImageGroup: Group = ViewFinder.findChildView(fifthImageGroupId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(fifthImageGroupId))
        val fifthImageLabelId = 2131363433
        ViewFinder.findChildView<TextView>(fifthImageLabelId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(fifthImageLabelId))
        val thirdTextId = 2131363542
        val thirdText: TextView = ViewFinder.findChildView(thirdTextId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(thirdTextId))
        val cardViewId = 2131363568
        ViewFinder.findChildView<CardView>(cardViewId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(cardViewId))
        val spaceId = 2131363571
        ViewFinder.findChildView<Space>(spaceId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(spaceId))
        val sixthImageId = 2131363583
        val sixthImage: ImageView = ViewFinder.findChildView(sixthImageId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(sixthImageId))
        val progressBarId = 2131363585
        val progressBar: ProgressBar = ViewFinder.findChildView(progressBarId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(progressBarId))
        val bottomNavigationId = 2131363586
        val bottomNavigation: BottomNavigationView = ViewFinder.findChildView(bottomNavigationId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(bottomNavigationId))
        val secondComposeViewId = 2131363640
        val secondComposeView: ComposeView = ViewFinder.findChildView(secondComposeViewId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(secondComposeViewId))
        val thirdComposeViewId = 2131363653
        val thirdComposeView: ComposeView = ViewFinder.findChildView(thirdComposeViewId, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(thirdComposeViewId))
        // Argument order must match the FragmentTrackingMapBinding constructor exactly. There are
        // six FloatingActionButtons and six ImageViews among the arguments, so swapping two of the
        // same type would still compile and bind the wrong view. The root is passed twice, first
        // and third, so the binding's root and its third field are the same ConstraintLayout
        // object.
        return FragmentTrackingMapBinding(rootLayout, firstActionButton, rootLayout, elevationButton, firstEventButton, secondActionButton, secondEventButton, secondFloatingButton, firstImage, firstImageGroup, secondImage, secondImageGroup, innerLayout, fragmentContainer, thirdFloatingButton, fourthFloatingButton, thirdImage, thirdImageGroup, bottomBar, fifthFloatingButton, firstComposeView, fourthImage, fourthImageGroup, sixthFloatingButton, firstText, secondText, fifthImage, fifthImageGroup, thirdText, sixthImage, progressBar, bottomNavigation, secondComposeView, thirdComposeView)
    }
}
