package app.list.adapter;

import android.widget.CompoundButton;

import app.list.model.CheckItem;
import app.list.model.SwitchItem;

/**
 * A settings switch turned on or off: hands the row's action and the new state to the holder's
 * listener. kind 0 is a topic switch (SwitchViewHolder), 1 an account switch (CheckViewHolder).
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final ListViewHolder holder;
    private final Object item;
    private final int kind;

    public SwitchCheckListener(ListViewHolder holder, Object item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 0) {
            ((SwitchViewHolder) holder).listener.invoke(((SwitchItem) item).action, isChecked);
        } else {
            ((CheckViewHolder) holder).listener.invoke(((CheckItem) item).action, isChecked);
        }
    }
}
