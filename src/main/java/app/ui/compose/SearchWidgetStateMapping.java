/*
 * Builds a table indexed by SearchWidgetState ordinal so a switch can branch on small ints: CLOSED
 * maps to 1, OPENED to 2, and any other constant keeps 0.
 */
package app.ui.compose;

import nu.veldezo.event_core.data.model.SearchWidgetState;

public abstract class SearchWidgetStateMapping {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$SearchWidgetState;

    static {
        // Sized from values() so every ordinal is a valid index.
        int[] stateArr = new int[SearchWidgetState.values().length];
        // Constants missing at runtime are skipped.
        try {
            stateArr[SearchWidgetState.CLOSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateArr[SearchWidgetState.OPENED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$SearchWidgetState = stateArr;
    }
}
