package com.google.android.gms.internal.measurement;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import Ug.RecyclerBinding;
import Vi.UpdateCardsKt;
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType;
import event.ui.holders.RatioListViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Helpers the callers reach under this name. */
public final class c2_2 {
    private c2_2() {
    }

    /** The search icon. */
    public static ImageVector q() {
        return SearchKt.getSearch(Icons.Filled.INSTANCE);
    }

    /** Whether the system is in dark theme, read inside a composition. */
    public static boolean s(Composer composer) {
        return DarkThemeKt.isSystemInDarkTheme(composer, 0);
    }

    /** Navigates to the destination of a menu item; true when it could. */
    public static boolean u(MenuItem item, NavController navController) {
        return NavigationUI.onNavDestinationSelected(item, navController);
    }

    /** The row of sponsor or partner logos (several of them) of the information tab. */
    public static RatioListViewHolder k(ViewGroup parent, boolean showLabels, Function1<Object, Unit> onClick) {
        RecyclerView list = (RecyclerView) LayoutInflater.from(parent.getContext()).inflate(2131558695, parent, false);
        return new RatioListViewHolder(new RecyclerBinding(list, list, 0), showLabels, onClick);
    }

    /** The heading row of a section with its switch in the event colour. */
    public static void d(UpdateHeaderType type, boolean checked, long color, Function1<Object, Object> onCheckedChange, boolean showDivider, Composer composer, int changed) {
        UpdateCardsKt.SectionSwitchHeader(type, checked, color, onCheckedChange, showDivider, composer, changed);
    }
}
