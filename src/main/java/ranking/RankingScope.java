/*
 * A view holder whose item view is the root of an EventBinding. The constructor keeps the binding
 * and passes this holder and the given ActionHandler to AppHelpers.setOnClick.
 */
package ranking;

import app.event.ui2.ActionHandler;
import databinding.EventBinding;
import recycler.BaseViewHolder;
import app.ui.helpers.AppHelpers;

public final class RankingScope extends BaseViewHolder {
    public final EventBinding dependencies;

    public RankingScope(EventBinding dependencies, ActionHandler handler) {
        super(dependencies.root);
        this.dependencies = dependencies;
        AppHelpers.setOnClick(this, handler);
    }
}
