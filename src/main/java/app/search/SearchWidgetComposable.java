/*
 * Captures the screen's data and handlers when it is constructed and, when invoked with a
 * Composer, hands all sixteen of them to CompareWithScreenKt.CompareWithScreen. Each value is held
 * in a final field, so showing new data needs a new instance.
 */
package app.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import nu.veldezo.event_core.data.model.SearchWidgetState;

import runtime.ComposableHelpers;
import androidx.compose.runtime.Composer;

public final class SearchWidgetComposable implements Function2 {
    public final boolean isLoading;
    public final Function1 onSearch;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function1 onStateChange;
    public final Function1 onQueryChange;
    public final Function0 onOpen;
    public final Function0 onClear;
    public final Function1 onSelect;
    public final List participants;
    public final SearchWidgetState state;
    public final boolean isEnabled;
    public final Function0 onDismiss;
    public final Long selectedId;
    public final List results;
    public final String query;

    /**
     * The parameters arrive in the order CompareWithScreen takes them, not the field order:
     * selectedId, participants, results, onQueryChange, onBack, onClear, onSelect, onDismiss,
     * isLoading, state, onStateChange, query, onSearch, onOpen, onClose, isEnabled.
     */
    public SearchWidgetComposable(final Long l, final List list, final List list2, final Function1 function1, final Function0 function2, final Function0 function3, final Function1 function4, final Function0 function5, final boolean b, final SearchWidgetState searchWidgetState, final Function1 function6, final String s, final Function1 function7, final Function0 function8, final Function0 function9, final boolean b2, final int i1) {
        this.selectedId = l;
        this.participants = list;
        this.results = list2;
        this.onQueryChange = function1;
        this.onBack = function2;
        this.onClear = function3;
        this.onSelect = function4;
        this.onDismiss = function5;
        this.isLoading = b;
        this.state = searchWidgetState;
        this.onStateChange = function6;
        this.query = s;
        this.onSearch = function7;
        this.onOpen = function8;
        this.onClose = function9;
        this.isEnabled = b2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // The second invoke argument is not read; the flags passed on come from
        // updateChangedFlags(1) instead.
        CompareWithScreenKt.CompareWithScreen(this.selectedId, this.participants, this.results, this.onQueryChange, this.onBack, this.onClear, this.onSelect, this.onDismiss, this.isLoading, this.state, this.onStateChange, this.query, this.onSearch, this.onOpen, this.onClose, this.isEnabled, composer, ComposableHelpers.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
