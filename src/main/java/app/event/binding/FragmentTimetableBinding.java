/*
 * Holds the timetable screen's views for the code that drives it. The constructor stores the
 * seventeen views it is given and then fills the remaining fields in two ways: three are second
 * names for views already passed in, and nine are looked up by id below the root through required.
 * Each lookup throws when its id is absent, so a binding exists only over a layout that holds all
 * nine views with the declared types. getRoot, getNameText and getComposeView simply return stored
 * fields.
 */
package app.event.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import nu.veldezo.event_core.R;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventButton;

/**
 * The timetable screen (layout fragment_timetable), built by TimetableBindingFactory from the
 * inflated root; it keeps the views the screen reads, in the factory's order.
 */
public final class FragmentTimetableBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final EventActionButton btnShowMap;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final ComposeView headerComposeView;
    @NonNull
    public final FragmentContainerView map;
    @NonNull
    public final CardView poiCard;
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final TextView poiTitle;
    @NonNull
    public final ComposeView poiComposeView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ComposeView content;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final EventButton btnShare;
    @NonNull
    public final TextView sideBarTitle;
    @NonNull
    public final LinearLayout btnJoin;

    // The live views over the map and their containers, looked up by id from the root.
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FragmentContainerView mapFragment;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout dataTicker;
    @NonNull
    public final MaterialButton gpsQuality;
    @NonNull
    public final TextView locationPermissionState;
    @NonNull
    public final MaterialButton followLocationButton;
    @NonNull
    public final ComposeView highlightsFilterDrawer;
    @NonNull
    public final ComposeView timetableFab;

    /**
     * The nine lookups search below root, so root must already hold the inflated content when this
     * runs. They run in field order, so when several ids are missing the exception names the first
     * of them.
     */
    public FragmentTimetableBinding(@NonNull CoordinatorLayout root, @NonNull EventActionButton btnShowMap,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView textViewName,
            @NonNull ComposeView headerComposeView, @NonNull FragmentContainerView map, @NonNull CardView poiCard,
            @NonNull FrameLayout overlay, @NonNull TextView poiTitle, @NonNull ComposeView poiComposeView,
            @NonNull TextView title, @NonNull ComposeView content, @NonNull RecyclerView recycler,
            @NonNull NestedScrollView scrollView, @NonNull EventButton btnShare, @NonNull TextView sideBarTitle,
            @NonNull LinearLayout btnJoin) {
        this.root = root;
        this.btnShowMap = btnShowMap;
        this.contentLayout = contentLayout;
        this.textViewName = textViewName;
        this.headerComposeView = headerComposeView;
        this.map = map;
        this.poiCard = poiCard;
        this.overlay = overlay;
        this.poiTitle = poiTitle;
        this.poiComposeView = poiComposeView;
        this.title = title;
        this.content = content;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.btnShare = btnShare;
        this.sideBarTitle = sideBarTitle;
        this.btnJoin = btnJoin;
        // The root is the coordinator, the app bar the one the factory checks, the list the
        // timetable's recycler and the map's container the one holding the map fragment.
        this.coordinator = root;
        // A view with this id that is not an AppBarLayout fails here with a ClassCastException,
        // because required's generic type is checked only when its result is assigned.
        this.appBar = required(root, R.id.appBarLayout);
        // recyclerView and recycler refer to one view, so an adapter or layout manager set through
        // either name is seen through both.
        this.recyclerView = recycler;
        this.mapFragment = map;
        this.dateText = required(root, R.id.dateText);
        this.header = required(root, R.id.header);
        this.dataTicker = required(root, R.id.dataTicker);
        this.gpsQuality = required(root, R.id.gpsQuality);
        this.locationPermissionState = required(root, R.id.locationPermissionState);
        this.followLocationButton = required(root, R.id.followLocationButton);
        this.highlightsFilterDrawer = required(root, R.id.highlightsFilterDrawer);
        // This is the last lookup; once it passes, every field is set and none is null.
        this.timetableFab = required(root, R.id.timetableFab);
    }

    /** The view with [id] below [root]; a missing one throws, naming the id. */
    @NonNull
    private static <V extends View> V required(@NonNull ViewGroup root, int id) {
        // Searches each child of root in turn and returns the first match. Root itself is never
        // matched, and a match of the wrong type only fails in the caller.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the id's full package:type/entry name, so the message tells
            // which entry the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is the coordinator passed first to the constructor, the same view the coordinator
        // field holds.
        return root;
    }

    /** The race name, as the timetable's race observer names it. */
    public TextView getNameText() { return textViewName; }

    /** The header's compose view, as the timetable's race observer names it. */
    public ComposeView getComposeView() { return headerComposeView; }
}
