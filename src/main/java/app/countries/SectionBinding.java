package app.countries;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

/**
 * The countries section of the events overview: the chips of the countries with events and the
 * button that shows all countries.
 */
public final class SectionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final EventButton button;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout list;

    public SectionBinding(@NonNull ConstraintLayout root, @NonNull EventButton button, @NonNull View divider, @NonNull LinearLayout list, int kind) {
        this.root = root;
        this.button = button;
        this.divider = divider;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
