package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder the app's list adapters bind: a RecyclerView view holder over a binding's root.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
