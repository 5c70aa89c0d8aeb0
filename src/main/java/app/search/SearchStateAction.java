/*
 * A no-argument action that passes a fixed value to its callback, chosen by mode: 0 sends CLOSED,
 * 1 sends OPENED, and any other mode sends Boolean.FALSE.
 */
package app.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import nu.veldezo.event_core.data.model.SearchWidgetState;

public final class SearchStateAction implements Function0 {
    public final int mode;
    public final Function1 callback;

    public SearchStateAction(Function1 callback, int mode) {
        this.mode = mode;

        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        final Function1 callback = this.callback;
        switch (this.mode) {
            case 0:
                callback.invoke(SearchWidgetState.CLOSED);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(SearchWidgetState.OPENED);
                return Unit.INSTANCE;
            // With such a mode, the callback receives a Boolean rather than a SearchWidgetState.
            default:
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
