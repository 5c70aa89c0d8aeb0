package com.google.android.gms.internal.measurement;

import android.view.MenuItem;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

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
}
