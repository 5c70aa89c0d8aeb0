package app.event.binding;

import android.view.View;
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
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
