package app.search;

import functions.Callback;
import functions.Provider;

import kotlin.Unit;

import nu.veldezo.event_core.data.model.SearchWidgetState;

/**
 * One class serves three callbacks. The mode picks which value is passed to the callback when it
 * is invoked.
 */
public final class SearchStateAction implements Provider {
    public final int mode;
    public final Callback callback;

    public SearchStateAction(Callback callback, int i10) {
        this.mode = i10;

        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int i10 = this.mode;
        final Callback callback = this.callback;
        // Mode 0 sends CLOSED and mode 1 sends OPENED. Any other mode sends false instead of a
        // widget state.
        switch (i10) {
            case 0:
                callback.invoke(SearchWidgetState.CLOSED);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(SearchWidgetState.OPENED);
                return Unit.INSTANCE;
            default:
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
