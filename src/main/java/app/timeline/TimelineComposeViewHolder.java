/*
 * RecyclerView view holder whose item view is a ComposeView, also kept in a typed field so holders
 * of this object can reach it without a cast.
 */
package app.timeline;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

public final class TimelineComposeViewHolder extends RecyclerView.ViewHolder {
    public final ComposeView composeView;

    public TimelineComposeViewHolder(ComposeView composeView) {
        super(composeView);
        this.composeView = composeView;
    }
}
