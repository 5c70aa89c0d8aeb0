/*
 * Holds the five views of the race info sheet. The constructor stores each one as given, with no
 * lookup and no check, so the binding is only as complete as the views passed in. getRoot returns
 * the NestedScrollView, which is the view a host adds to show the sheet.
 */
package app.event.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The race info sheet (layout fragment_jalno_rex_bottom_sheet), bound by app.jalnorex.JalnoRexBinder:
 * the loading row with its indicator, and the content holding the list of point-of-interest groups.
 */
public final class JalnoRexBottomSheetBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final LinearLayout loadingIndicator;
    @NonNull
    public final CircularProgressIndicator progress;
    @NonNull
    public final FrameLayout contentView;
    /**
     * The list the point-of-interest groups are shown in. It is held directly, so callers need not
     * search the content frame for it.
     */
    @NonNull
    public final RecyclerView list;

    public JalnoRexBottomSheetBinding(@NonNull NestedScrollView root, @NonNull LinearLayout loadingIndicator,
            @NonNull CircularProgressIndicator progress, @NonNull FrameLayout contentView, @NonNull RecyclerView list) {
        this.root = root;
        this.loadingIndicator = loadingIndicator;
        this.progress = progress;
        this.contentView = contentView;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
